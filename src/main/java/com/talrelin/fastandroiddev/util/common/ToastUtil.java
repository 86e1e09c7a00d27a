/*
 * Shows long custom toasts near the bottom of the screen, built from the fastandroiddev_toast
 * layout with the application context, for either a string resource or given text. shouldShow
 * filters each message first, and any exception while building or showing the toast is caught and
 * printed.
 */
package com.talrelin.fastandroiddev.util.common;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talrelin.fastandroiddev.App;
import com.talrelin.fastandroiddev.R;

import java.util.ArrayList;
import java.util.List;

public class ToastUtil {

    /**
     * Text listed here is suppressed; contains matches whole strings exactly, case included.
     */
    private static List<String> recentMessages = new ArrayList<>();

    private static boolean shouldShow(String msg) {
        return !ParseUtil.isBlank(msg) && !recentMessages.contains(msg);
    }

    /**
     * 根据资源文件 id 显示 toast
     */
    public static void showToastResource(int resId) {
        // The string is looked up outside the try, so an unknown id throws to the caller instead
        // of being caught.
        String msg = App.getAppContext().getResources().getString(resId);
        if (shouldShow(msg)) {
            try {
                LayoutInflater inflater = LayoutInflater.from(App.getAppContext());
                View toastLayout = inflater.inflate(R.layout.fastandroiddev_toast, null);
                TextView messageTV = (TextView) toastLayout.findViewById(R.id.message);
                messageTV.setText(msg);
                Toast currToast = new Toast(App.getAppContext());
                // Toast offsets are in pixels, so the toast sits 90 px above the bottom edge at
                // every density.
                currToast.setGravity(Gravity.BOTTOM, 0, 90);
                currToast.setDuration(Toast.LENGTH_LONG);
                currToast.setView(toastLayout);
                currToast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showToast(String msg) {
        if (shouldShow(msg)) {
            try {
                LayoutInflater inflater = LayoutInflater.from(App.getAppContext());
                View toastLayout = inflater.inflate(R.layout.fastandroiddev_toast, null);
                TextView messageTV = (TextView) toastLayout.findViewById(R.id.message);
                messageTV.setText(msg);
                Toast currToast = new Toast(App.getAppContext());
                currToast.setGravity(Gravity.BOTTOM, 0, 90);
                currToast.setDuration(Toast.LENGTH_LONG);
                currToast.setView(toastLayout);
                currToast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
