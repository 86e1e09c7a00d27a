/*
 * Records the running application in a static field when the process starts and installs activity
 * lifecycle tracking, so library code can reach the application without holding an activity.
 */
package com.talrelin.fastandroiddev3;

import android.app.Application;

import com.talrelin.fastandroiddev3.base.lifecycle.ActivityLifecycleManager;

/**
 * The application class of the apps built on this library: it keeps the running instance, which
 * the library and the app reach through {@link #getInstance()} (null before onCreate), and follows
 * its activities' lifecycle (see {@link ActivityLifecycleManager}).
 */
public class IApplication extends Application {

    /**
     * Written once in onCreate on the main thread and null until then.
     */
    private static IApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActivityLifecycleManager.install(this);
    }

    public static IApplication getInstance() {
        return instance;
    }
}
