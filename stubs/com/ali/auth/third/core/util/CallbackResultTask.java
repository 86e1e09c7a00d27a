package com.ali.auth.third.core.util;

import com.ali.auth.third.core.error.ErrorInfo;
import com.ali.auth.third.core.request.ApiRequest;

/**
 * Stand-in for the sign-in SDK's task (the Alibaba/Taobao sign-in SDK, com.ali.auth.third, not served; the first commit holds some of its files) that gives a request's callback the code and
 * message of an ErrorInfo.
 */
public class CallbackResultTask implements Runnable {
    private final ApiRequest request;
    private final ErrorInfo error;

    public CallbackResultTask(ApiRequest request, ErrorInfo error) {
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        if (request != null && request.callback != null && error != null) {
            request.callback.onResult(error.code, error.message);
        }
    }
}
