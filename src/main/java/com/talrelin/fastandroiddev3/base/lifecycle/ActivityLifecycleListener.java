package com.talrelin.fastandroiddev3.base.lifecycle;

import android.app.Activity;

/**
 * Told when any of the app's activities is resumed, paused, stopped, saves its state or is
 * destroyed; registered with {@link ActivityLifecycleManager#addListener}.
 */
public interface ActivityLifecycleListener {
    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity);

    void onActivityDestroyed(Activity activity);
}
