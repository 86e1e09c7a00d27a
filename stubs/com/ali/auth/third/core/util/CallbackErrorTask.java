package com.ali.auth.third.core.util;

import com.ali.auth.third.core.request.ApiRequest;

/**
 * Stand-in for the sign-in SDK's task (the Alibaba/Taobao sign-in SDK, com.ali.auth.third, not served; the first commit holds some of its files) that gives a request's callback an error code and
 * message.
 */
public class CallbackErrorTask implements Runnable {
    private final ApiRequest request;
    private final int code;
    private final String message;

    public CallbackErrorTask(ApiRequest request, int code, String message) {
        this.request = request;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (request != null && request.callback != null) {
            request.callback.onResult(code, message);
        }
    }
}
