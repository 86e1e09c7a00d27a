package com.ali.auth.third.core.broadcast;

/**
 * Stand-in for the sign-in SDK's broadcast actions (the Alibaba/Taobao sign-in SDK, com.ali.auth.third, not served; the first commit holds some of its files): sent, by name, to the app's own
 * receivers when the signed-in state changes.
 */
public enum BroadcastAction {
    LOGIN_SUCCESS, LOGIN_FAIL, LOGIN_CANCEL, LOGOUT
}
