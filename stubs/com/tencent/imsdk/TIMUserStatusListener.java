package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMUserStatusListener (the served imsdk does its work in native code):
 * told when the user is signed out by the server.
 */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
