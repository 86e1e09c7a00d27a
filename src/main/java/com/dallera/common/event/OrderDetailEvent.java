/*
 * Message naming one order by its id, as text.
 */
package com.dallera.common.event;

/**
 * Asks for the detail page of orderId.
 */
public class OrderDetailEvent {

    public String orderId;
}
