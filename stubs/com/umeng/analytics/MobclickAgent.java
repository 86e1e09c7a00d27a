package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Umeng's analytics agent (com.umeng.analytics, not served). Analytics is an outside
 * service: the calls are accepted and nothing is recorded or sent. (The app's InitService names
 * setDebugMode, UMAnalyticsConfig and startWithConfigure by their obfuscated names com.umeng.b.b_2.)
 */
public class MobclickAgent {

    public static class UMAnalyticsConfig {
        public final Context mContext;
        public final String mAppkey;
        public final String mChannelId;
        public boolean mIsCrashEnable = true;

        public UMAnalyticsConfig(Context context, String appkey, String channelId) {
            mContext = context;
            mAppkey = appkey;
            mChannelId = channelId;
        }
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
    }
}
