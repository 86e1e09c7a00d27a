package com.talrelin.fastandroiddev3.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import java.text.DecimalFormat;

/**
 * About the app and the device: version, channel, meta-data, device id, network state; opening
 * a URI or a mail in another app.
 */
public class AppInfo {

    /** The app's version name; "" when it cannot be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /** The app's version code; 0 when it cannot be read. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getMetaData(Context context, String key) {
        return ActivityCloser.getMetaData(context, key);
    }

    /** The channel the app was built for (meta-data UMENG_CHANNEL); "" when none is set. */
    public static String getChannel(Context context) {
        String channel = getMetaData(context, "UMENG_CHANNEL");
        return channel == null ? "" : channel;
    }

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkConnected(context);
    }

    /** Opens the URI (mailto:, tel:, geo:, …) in the app that handles it; false when none does. */
    public static boolean openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens a new mail to that address in the user's mail app; false when there is none. */
    public static boolean sendEmail(String to, String subject, String body, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null) intent.putExtra(Intent.EXTRA_TEXT, body);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Two decimals: 1.5 gives "1.50". */
    public static String formatNumber(double number) {
        return new DecimalFormat("0.00").format(number);
    }

    public static void hideSoftInput(Activity activity) {
        ActivityCloser.hideKeyboard(activity);
    }

    public static int getScreenWidth(Context context) {
        return ActivityCloser.getScreenWidth(context);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
