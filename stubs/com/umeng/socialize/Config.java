package com.umeng.socialize;

/**
 * Stand-in for Umeng share's global settings (not served; the app's InitService names it by its
 * obfuscated name com.umeng.socialize.a_2): whether the share SDK runs in debug mode.
 */
public class Config {
    public static boolean DEBUG = false;
}
