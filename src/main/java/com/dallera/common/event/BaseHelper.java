/*
 * Plain open-page message; the poster sets its public fields and receivers read them directly.
 */
package com.dallera.common.event;

/**
 * Asks the host to open a page: type 3 opens url (or the order item itemId), type 4 the cart
 * confirm page at url.
 */
public class BaseHelper {

    public String url;
    public String itemId;
    public int type;
}
