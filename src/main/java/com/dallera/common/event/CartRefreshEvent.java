/*
 * Message whose refresh flag stays false until the poster sets it.
 */
package com.dallera.common.event;

/**
 * Tells listeners to reload the cart when refresh is set.
 */
public class CartRefreshEvent {

    public boolean refresh;
}
