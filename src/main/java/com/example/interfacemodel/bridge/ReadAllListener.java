/*
 * No-argument callback held by BridgeConfig and registered through setReadAllListener.
 */
package com.example.interfacemodel.bridge;

public interface ReadAllListener {
    void onReadAll();
}
