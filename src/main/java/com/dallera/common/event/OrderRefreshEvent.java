/*
 * Message for the order detail: refresh stays false, and bundle and source stay null, until the
 * poster sets them.
 */
package com.dallera.common.event;

import android.os.Bundle;

/**
 * Tells the order detail to reload when refresh is set. When it asks for the service chat as
 * well, bundle holds the chat screen's extras and source the seller ("1" the shop itself).
 */
public class OrderRefreshEvent {

    public boolean refresh;
    public Bundle bundle;
    public String source;
}
