/*
 * Forwards screen, page and event tracking to the Umeng MobclickAgent with no extra logic.
 */
package com.dallera.lzh.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class StatisticsUtil {

    private static final String TAG = "StatisticsUtil";

    public static void onStatResume(Context context) {
        // Resume and pause are forwarded separately, so each screen is expected to call both from
        // its matching lifecycle callbacks.
        MobclickAgent.onResume(context);
    }

    public static void onStatPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onPageStart(Context context, String tag) {
        // The context argument is not passed on. A page is identified only by its tag, so
        // onPageStart and onPageEnd must use the same string.
        MobclickAgent.onPageStart(tag);
    }

    public static void onPageEnd(Context context, String tag) {
        MobclickAgent.onPageEnd(tag);
    }

    public static void onEvent(Context context, String key) {
        MobclickAgent.onEvent(context,key);
    }
    public static void onEvent(Context context, String key, String value) {
        MobclickAgent.onEvent(context,key, value);

    }
    public static void onEvent(Context context, String key, Map<String, String> value) {
        String strLog = TextUtils.join(",",value.keySet());
        MobclickAgent.onEvent(context,key, value);
    }

    public static void onEventDuration(Context context, String key, Map<String, String> value, int time) {
        String strLog = TextUtils.join(",",value.keySet());
        // time is passed to onEventValue as the event's numeric value, alongside the attribute
        // map.
        MobclickAgent.onEventValue(context,key, value, time);
    }


    public static void appStartType(Context context, String value){
    }
}
