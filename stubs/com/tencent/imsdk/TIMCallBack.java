package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMCallBack (the served imsdk does its work in native code, which the
 * JVM cannot load): the answer to a call that returns nothing.
 */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
