package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMLogLevel (the served imsdk does its work in native code).
 */
public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG, VERBOSE
}
