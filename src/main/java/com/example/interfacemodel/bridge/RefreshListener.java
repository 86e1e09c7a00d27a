/*
 * Single-method callback with no arguments, a bare request to redraw.
 */
package com.example.interfacemodel.bridge;

public interface RefreshListener {
    /**
     * BridgeConfig keeps at most one; told to redraw after a customer-service message arrives.
     */
    void refresh();
}
