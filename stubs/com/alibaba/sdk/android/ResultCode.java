package com.alibaba.sdk.android;

/**
 * Stand-in for ResultCode (the older Alibaba/Taobao trade SDK, com.alibaba.sdk.android, not served): the codes that trade callbacks report.
 */
public class ResultCode {
    /** The SDK cannot reach Taobao's trade service. */
    public static final ResultCode SYSTEM_EXCEPTION = new ResultCode(10010, "Taobao trade is not available");
    /** A payment whose result is unknown. */
    public static final ResultCode QUERY_ORDER_RESULT_EXCEPTION = new ResultCode(10011, "Payment result unknown");

    public final int code;
    public final String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
