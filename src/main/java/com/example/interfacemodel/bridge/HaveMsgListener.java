/*
 * Callback taking a single boolean through isHaveMsg; BridgeConfig stores one instance.
 */
package com.example.interfacemodel.bridge;

public interface HaveMsgListener {
    void isHaveMsg(boolean isHave);
}
