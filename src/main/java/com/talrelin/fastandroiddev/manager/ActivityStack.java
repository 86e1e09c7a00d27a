/*
 * Keeps a static registry of activities under caller-chosen keys, in insertion order, each held
 * through a WeakReference so the registry does not keep it alive; a repeated key replaces the
 * earlier entry. finishAll finishes every live entry and empties the map, while finishAllExcept
 * finishes and removes only entries whose key does not start with the given class name.
 */
package com.talrelin.fastandroiddev.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityStack {

    private static LinkedHashMap<String, WeakReference<Activity>> activities = new LinkedHashMap<>();

    public static void addActivity(String activityName, Activity activity) {
        activities.put(activityName, new WeakReference<>(activity));
    }

    /**
     * 关闭 activities 中所有的 Activity
     */
    public static void finishAll() {
        // 遍历队列，关闭每一个 Activity
        if (activities != null) {
            for (WeakReference<Activity> activity : activities.values()) {
                if (activity != null && activity.get() != null) {
                    activity.get().finish();
                }
            }
            activities.clear();
        }
    }

    public static void finishAllExcept(Class currentActivityClass) {
        if (activities != null) {
            // Keys are collected and removed after the loop, because removing from the map while
            // iterating its entry set would throw ConcurrentModificationException.
            Map<String, WeakReference<Activity>> waitForRemoved = new HashMap<>();
            // 遍历队列，关闭除了当前 Activity 之外的所有 Activity
            for (Map.Entry<String, WeakReference<Activity>> activity : activities.entrySet()) {
                if (activity != null && activity.getValue() != null
                    && activity.getValue().get() != null && !activity.getKey()
                    .startsWith(currentActivityClass.getName())) {
                    waitForRemoved.put(activity.getKey(), activity.getValue());
                    activity.getValue().get().finish();
                }
            }
            for (Map.Entry<String, WeakReference<Activity>> key : waitForRemoved.entrySet()) {
                activities.remove(key.getKey());
            }
        }
    }

    public static void removeActivity(String activity) {
        if (activities != null) activities.remove(activity);
    }
}
