/*
 * Callback for NetworkExecutor results; only onSuccess must be implemented, and failures are
 * dropped unless onFailure or onFailed is overridden.
 */
package com.talrelin.fastandroiddev.network;

/**
 * 网络请求结果回调，在主线程调用
 */
public interface ResultCallback {

    /**
     * @param data 服务器返回的内容
     * @param tag  请求的地址（成功时）
     */
    void onSuccess(String data, String tag);

    /**
     * 请求失败（网络错误或 HTTP 状态码不是 2xx），默认交给 onFailed
     *
     * @param code HTTP 状态码，网络错误时为 -1
     */
    default void onFailure(int code, String msg, String tag) {
        onFailed(code, msg, tag);
    }

    default void onFailed(int code, String msg, String tag) {
    }
}
