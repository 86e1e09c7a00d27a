package com.ali.auth.third.core.error;

/**
 * Stand-in for the sign-in SDK's error description (the Alibaba/Taobao sign-in SDK, com.ali.auth.third, not served; the first commit holds some of its files): its code, message, suggested fix and
 * log level ("D", "E", "W" or other).
 */
public class ErrorInfo {
    public int code;
    public String message;
    public String solution;
    public String level;
}
