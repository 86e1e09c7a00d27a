/*
 * Callback passing a single online flag; BridgeConfig keeps one registered instance.
 */
package com.example.interfacemodel.bridge;

public interface StateListener {
    void onStateChanged(boolean isOnline);
}
