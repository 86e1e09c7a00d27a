package com.ali.auth.third.core.util;

import com.ali.auth.third.core.model.ResultCode;
import com.ali.auth.third.core.request.ApiRequest;

/**
 * Stand-in for the sign-in SDK's task (the Alibaba/Taobao sign-in SDK, com.ali.auth.third, not served; the first commit holds some of its files) that gives a request's callback a ResultCode.
 */
public class CallbackCodeTask implements Runnable {
    private final ApiRequest request;
    private final ResultCode code;

    public CallbackCodeTask(ApiRequest request, ResultCode code) {
        this.request = request;
        this.code = code;
    }

    @Override
    public void run() {
        if (request != null && request.callback != null && code != null) {
            request.callback.onResult(code.code, code.message);
        }
    }
}
