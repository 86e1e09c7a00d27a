package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMValueCallBack (the served imsdk does its work in native code): the
 * answer to a call that returns a value.
 */
public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
