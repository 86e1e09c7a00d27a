package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMConversationType (the served imsdk does its work in native code).
 */
public enum TIMConversationType {
    Invalid, C2C, Group, System
}
