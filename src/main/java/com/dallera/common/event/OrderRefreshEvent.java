package com.dallera.common.event;

/**
 * Tells the order detail to reload when refresh is set.
 */
public class OrderRefreshEvent {

    public boolean refresh;
}
