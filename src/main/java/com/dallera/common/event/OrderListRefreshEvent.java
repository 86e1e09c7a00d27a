package com.dallera.common.event;

/**
 * Tells the order lists to reload.
 */
public class OrderListRefreshEvent {
}
