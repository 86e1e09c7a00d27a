/*
 * Single-method callback saying whether new messages are waiting.
 */
package com.example.interfacemodel.bridge;

public interface NewMessageListener {
    /**
     * BridgeConfig keeps at most one; told when a customer-service message arrives.
     */
    void onNewMessage(boolean hasNew);
}
