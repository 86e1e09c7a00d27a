/*
 * Static shortcuts that resolve string, colour and drawable resource ids through the application's
 * Resources, so callers need no Context of their own.
 */
package com.dallera.lzh.util;

import android.graphics.drawable.Drawable;

import com.dallera.lzh.AppApplication;

public class ResourceUtils {
    public static String getString(int id) {
        return AppApplication.getInstance().getResources().getString(id);
    }
    public static int getColor(int id) {
        return AppApplication.getInstance().getResources().getColor(id);
    }

    public static Drawable getDrawable(int id) {
        return AppApplication.getInstance().getResources().getDrawable(id);
    }
}
