/*
 * Holds the activity only weakly, so a finished screen can still be garbage-collected; attach with
 * null clears it just as detach does.
 */
package com.dallera.lzh.event;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the main screen that is in front while it is resumed; released when it finishes.
 */
public class AppStateManager {

    private static WeakReference<Activity> current;

    public static void attach(Activity activity) {
        current = activity == null ? null : new WeakReference<>(activity);
    }

    public static void detach() {
        current = null;
    }
}
