/*
 * Message whose count is given at construction and kept public.
 */
package com.dallera.common.event;

/**
 * Carries the number of goods in the cart.
 */
public class CartCountEvent {

    public int count;

    public CartCountEvent(int count) {
        this.count = count;
    }
}
