/*
 * Plain message naming the after-sale page to open; receivers read its public fields directly.
 */
package com.dallera.common.event;

/**
 * Asks for the after-sale page at url. mode 1 is the apply-service page, 0 the select-service
 * page; type is the service type (0 after-sale). sellerId may be null.
 */
public class AfterSaleEvent {

    public String url;
    public int mode;
    public int type;
    public String sellerId;
}
