/*
 * Keeps a static list of weak references to activities in the order they were added, so the
 * registry never keeps a closed activity alive, and cleared references are swept out whenever
 * remove runs. Every lookup goes through find, which copies the live, unfinished matches under the
 * class lock; the finish, result and finishAll helpers then act on that copy outside the lock.
 * Matching is by exact class, so subclasses of the given type are not matched.
 */
package com.talrelin.fastandroiddev3.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's open activities, oldest first (kept by
 * {@link com.talrelin.fastandroiddev3.base.lifecycle.ActivityLifecycleManager}), and what is done
 * to them by class: finishing, setting a result, starting one.
 */
public class ActivityUtil {

    /**
     * Guarded by the class lock: every method that reads or changes it is static synchronized.
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /** Forgets that activity. */
    public static synchronized void remove(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            // A cleared reference is dropped as well, so each remove also sweeps out activities
            // already collected.
            if (a == null || a == activity) it.remove();
        }
    }

    /** Forgets every activity of that class. */
    public static synchronized void remove(Class<? extends Activity> type) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a.getClass() == type) it.remove();
        }
    }

    /** Forgets every activity; none is finished. */
    public static synchronized void clear() {
        activities.clear();
    }

    /** The open activities of that class, oldest first. */
    public static synchronized List<Activity> find(Class<? extends Activity> type) {
        List<Activity> found = new ArrayList<>();
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            // Activities already finishing are skipped, so none is finished twice; a null type
            // matches every activity.
            if (a != null && !a.isFinishing() && (type == null || a.getClass() == type)) found.add(a);
        }
        return found;
    }

    /** Finishes every open activity of that class. */
    public static void finishActivity(Class<? extends Activity> type) {
        for (Activity a : find(type)) a.finish();
    }

    /** Finishes every open activity of that class with that result code. */
    public static void finishActivity(Class<? extends Activity> type, int resultCode) {
        for (Activity a : find(type)) {
            // setResult comes first because the result code is handed back when finish runs.
            a.setResult(resultCode);
            a.finish();
        }
    }

    public static void finish(Class<? extends Activity> type) {
        finishActivity(type);
    }

    /** Sets the result code of every open activity of that class. */
    public static void setResult(Class<? extends Activity> type, int resultCode) {
        for (Activity a : find(type)) a.setResult(resultCode);
    }

    public static void finishAll() {
        // find with null matches every class; the entries stay listed, and later finds skip them
        // while they are finishing.
        for (Activity a : find(null)) a.finish();
    }

    public static void startActivity(Activity from, Class<? extends Activity> type, Bundle extras) {
        Intent intent = new Intent(from, type);
        // Null extras start the activity without any extras.
        if (extras != null) intent.putExtras(extras);
        from.startActivity(intent);
    }

    /** Closes that activity, as its back key does. */
    public static void goBack(Activity activity) {
        if (activity != null) activity.finish();
    }
}
