/*
 * Message with a public count set after construction, unlike CartCountEvent.
 */
package com.dallera.common.event;

/**
 * Carries the number of goods in the cart, which the receiver stores.
 */
public class CartNumberEvent {

    public int count;
}
