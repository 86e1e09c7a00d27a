/*
 * Points an ACTION_VIEW intent at the APK with the package-archive MIME type and starts it,
 * returning false instead of throwing when no activity takes it.
 */
package com.talrelin.fastandroiddev3.common.util;

import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer.
 */
public class ApkInstaller {

    /** Opens the system installer on the file; false when the file is missing or nothing installs it. */
    public static boolean install(File apk, Context context) {
        if (apk == null || !apk.exists() || context == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK is needed when the context is not an activity, as when Downloader passes the
        // application instance. The read grant lets the installer open the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
