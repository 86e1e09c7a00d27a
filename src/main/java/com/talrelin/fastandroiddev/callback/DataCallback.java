package com.talrelin.fastandroiddev.callback;

import com.talrelin.fastandroiddev.network.ResultCallback;

/**
 * 网络请求结果回调，失败时默认交给 onError
 */
public interface DataCallback extends ResultCallback {

    @Override
    default void onFailed(int code, String msg, String tag) {
        onError(code, msg, tag);
    }

    default void onError(int code, String msg, String tag) {
    }
}
