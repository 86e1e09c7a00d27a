package com.ali.auth.third.core.request;

/**
 * Stand-in for the sign-in SDK's request (the Alibaba/Taobao sign-in SDK, com.ali.auth.third, not served; the first commit holds some of its files): a call whose outcome, a code and a message, goes
 * to its callback.
 */
public class ApiRequest {
    public interface Callback {
        void onResult(int code, String message);
    }

    public final Callback callback;

    public ApiRequest(Callback callback) {
        this.callback = callback;
    }
}
