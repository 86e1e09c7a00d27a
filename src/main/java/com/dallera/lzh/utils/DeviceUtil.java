/*
 * Reads app and device facts from PackageManager, Build and the resources' display metrics; each
 * method stands alone and no state is shared. Package lookups go through packageInfo, which turns
 * a missing package into null, so the version getters fall back to 1 or an empty string instead of
 * throwing.
 */
package com.dallera.lzh.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 设备与应用的信息：版本、机型、系统版本、渠道（meta-data）、屏幕尺寸
 */
public class DeviceUtil {

    /** 应用的 versionCode，取不到时为 1 */
    public static int getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 1 : info.versionCode;
    }

    /** 应用的 versionName，取不到时为空串 */
    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** 系统的 API 级别 */
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** 系统版本号，如 "9" */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 应用 meta-data 中 key 的值，没有时为 null */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            // meta.get returns the raw stored value, so a numeric meta-data such as 100 comes back
            // as "100" through String.valueOf; a missing Bundle or key gives null.
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels come from the resources' current display metrics, so they follow the
        // configuration those resources carry, such as orientation.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The system dimension is looked up by name at run time; valid identifiers are positive,
        // so 0 means the platform lacks it and the height reported is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package info, which is enough for versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
