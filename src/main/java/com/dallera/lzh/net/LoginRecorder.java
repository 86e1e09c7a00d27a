/*
 * Static, synchronized bookkeeping of the latest login page, held weakly so that page can be
 * garbage-collected.
 */
package com.dallera.lzh.net;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps one login page on the back stack: recording a new login page closes the one recorded
 * before, if it is still open.
 */
public class LoginRecorder {

    private static WeakReference<Activity> current;

    public static synchronized void record(Activity loginPage) {
        Activity previous = current == null ? null : current.get();
        // Skips a page that is already finishing, and skips the same page recorded again so it
        // does not close itself.
        if (previous != null && previous != loginPage && !previous.isFinishing()) {
            previous.finish();
        }
        current = new WeakReference<>(loginPage);
    }
}
