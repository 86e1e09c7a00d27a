package com.ali.auth.third.core.config;

/**
 * Stand-in for the sign-in SDK's settings (the Alibaba/Taobao sign-in SDK, com.ali.auth.third, not served; the first commit holds some of its files): whether it logs.
 */
public class SdkConfig {
    public static boolean debug = false;
}
