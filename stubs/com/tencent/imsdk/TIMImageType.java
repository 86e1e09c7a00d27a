package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMImageType (the served imsdk does its work in native code).
 */
public enum TIMImageType {
    Original, Thumb, Large
}
