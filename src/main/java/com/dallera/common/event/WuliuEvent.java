/*
 * A plain event carrying only the order id, set by the poster.
 */
package com.dallera.common.event;

/**
 * Asks for the logistics page of orderId.
 */
public class WuliuEvent {

    public String orderId;
}
