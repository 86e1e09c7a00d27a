package com.talrelin.fastandroiddev3.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talrelin.fastandroiddev3.manager.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the lifecycle of every activity of the application it is installed in: it keeps the
 * open activities in {@link ActivityUtil} and passes each event on to the listeners added here.
 */
public class ActivityLifecycleManager {

    private static final List<ActivityLifecycleListener> listeners = new ArrayList<>();
    private static Application installed;

    /** Starts following the application's activities; a second call for the same application does nothing. */
    public static synchronized void install(Application application) {
        if (installed == application) return;
        installed = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityUtil.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (ActivityLifecycleListener l : snapshot()) l.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (ActivityLifecycleListener l : snapshot()) l.onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (ActivityLifecycleListener l : snapshot()) l.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                for (ActivityLifecycleListener l : snapshot()) l.onActivitySaveInstanceState(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityUtil.remove(activity);
                for (ActivityLifecycleListener l : snapshot()) l.onActivityDestroyed(activity);
            }
        });
    }

    /** Adds the listener once; adding it again does nothing. */
    public static synchronized void addListener(ActivityLifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static synchronized void removeListener(ActivityLifecycleListener listener) {
        listeners.remove(listener);
    }

    private static synchronized List<ActivityLifecycleListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
