package com.umeng.socialize.utils;

/**
 * Stand-in for Umeng share's logger (not served; the app's InitService names it by its obfuscated
 * name com.umeng.socialize.i.c_2): writes to the Android log while LOG is on.
 */
public class Log {
    public static boolean LOG = true;

    public static void d(String tag, String msg) {
        if (LOG) {
            android.util.Log.d(tag, "" + msg);
        }
    }
}
