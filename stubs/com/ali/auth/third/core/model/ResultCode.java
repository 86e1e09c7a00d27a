package com.ali.auth.third.core.model;

/**
 * Stand-in for the sign-in SDK's result code (the Alibaba/Taobao sign-in SDK, com.ali.auth.third, not served; the first commit holds some of its files): a code and its message.
 */
public class ResultCode {
    public final int code;
    public final String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
