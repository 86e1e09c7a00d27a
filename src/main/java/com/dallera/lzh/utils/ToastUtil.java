/*
 * Shows toasts through Toast, falling back to the application object when no context is given. The
 * context overloads funnel into one five-argument toast, which places it at bottom gravity with a
 * cached vertical offset. The context-free shortToast, show and showRes variants skip empty text
 * or resource 0 and use the platform's default position.
 */
package com.dallera.lzh.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.talrelin.fastandroiddev3.common.util.TipFilter;

public final class ToastUtil {
    private ToastUtil() {
    }


    /**
     * Cached vertical offset in pixels. 0 means not yet read, so the dimension is looked up on
     * first use, and again on later calls whenever it resolved to 0.
     */
    private static int DELTA_Y = 0;


    public static void shortToast(Context context, int resId) {
        toast(context, AppApplication.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void longToast(Context context, int resId) {
        toast(context, AppApplication.getInstance().getString(resId), Toast.LENGTH_LONG);
    }

    public static void longToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void toast(Context context, CharSequence text, int duration) {
        toast(context, text, duration, Gravity.BOTTOM);
    }


    @SuppressWarnings("ResourceType")
    public static void toast(Context context, CharSequence text, int duration, final int gravity) {
        if(context == null){
            context = AppApplication.getInstance();
        }
        if (DELTA_Y == 0) {
            // dp_50 is converted to whole pixels for the current density.
            DELTA_Y = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
        }

        toast(context, text, duration, gravity, DELTA_Y);
    }


    public static void toast(Context context, final CharSequence text, final int duration, final int gravity, final int deltaY) {
        if(context == null){
            context =  AppApplication.getInstance();
        }
        Toast toast = Toast.makeText(context, text, duration);
        // The x offset stays 0, and deltaY shifts the toast away from the gravity edge.
        toast.setGravity(gravity, 0, deltaY);
        toast.show();
    }

    public static void shortToast(CharSequence text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Toast toast = Toast.makeText(AppApplication.getInstance(), text.toString(), Toast.LENGTH_SHORT);
            toast.setText(text);
            toast.show();
        }
    }

    public static void shortToast(int res) {

        // 0 is treated as no resource, so nothing is shown.
        if (res != 0) {
            Toast toast = Toast.makeText(AppApplication.getInstance(), res, Toast.LENGTH_SHORT);
            toast.setText(res);
            toast.show();
        }
    }

    public static void toastShare() {
    }

    /** A short toast of the text; empty text, or a tip that TipFilter holds, shows nothing. */
    public static void show(CharSequence text) {
        if (!TipFilter.contains(text)) shortToast(text);
    }

    /** A short toast of the string resource; 0 shows nothing. */
    public static void show(int res) {
        shortToast(res);
    }

    public static void showRes(int res) {
        shortToast(res);
    }

    /**
     * showText and showToast both go through show, so TipFilter also applies to them.
     */
    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }
}
