/*
 * A plain event; whoever posts it fills the three public fields first.
 */
package com.dallera.common.event;

/**
 * Asks for the service page at url: type 0 after-sale, 1 refund. sellerId may be null.
 */
public class ServiceEvent {

    public int type;
    public String url;
    public String sellerId;
}
