package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMConnListener (the served imsdk does its work in native code): told
 * when the connection to the IM server comes and goes.
 */
public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
