/*
 * Keeps a static, insertion-ordered registry of activities, held through weak references, so they
 * can later be finished in bulk. Activities can be finished all at once, by class, all but one
 * class, or the most recent few of a class. Keys are the class name followed by the push time in
 * milliseconds, and every lookup matches on the key's prefix. The finishing methods collect
 * matched keys first and remove them afterwards, because removing inside the loop over the map
 * would throw ConcurrentModificationException.
 */
package com.dallera.lzh.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class ActivityStack {

    /**
     * Weak references let activities be garbage collected even if they were never removed. The
     * per-class finish methods skip cleared references.
     */
    private static LinkedHashMap<String, WeakReference<Activity>> sActivities
            = new LinkedHashMap<>();

    /**
     * Each push appends to the end of the map, so later entries are more recent; finishRecent
     * depends on this order.
     */
    public static void push(Class clazz, Activity activity) {
        sActivities.put(clazz.getName() + System.currentTimeMillis(),
                new WeakReference<>(activity));
    }

    public static void finishAll() {

        if (sActivities != null) {
            for (WeakReference<Activity> reference : sActivities.values()) {
                if (reference != null && reference.get() != null) {
                    reference.get().finish();
                }
            }
            // Clearing drops every entry, including references that were already cleared.
            sActivities.clear();
        }
    }

    public static void finishExcept(Class exceptClazz) {

        if (sActivities != null) {

            HashMap<String, WeakReference<Activity>> map = new HashMap<>();

            for (Map.Entry<String, WeakReference<Activity>> entry : sActivities.entrySet()) {
                if (entry != null && entry.getValue() != null && entry.getValue().get() != null
                        && !entry.getKey().startsWith(exceptClazz.getName())) {
                    map.put(entry.getKey(), entry.getValue());
                    entry.getValue().get().finish();
                }
            }

            for (Map.Entry<String, WeakReference<Activity>> entry : map.entrySet()) {
                sActivities.remove(entry.getKey());
            }
        }
    }

    /**
     * Walks from the newest entry backward and finishes up to n live activities of the class. If
     * A1, B1, A2, A3 were pushed in that order, finishRecent(A, 2) finishes A3 then A2 and leaves
     * A1. An n below 1 finishes none.
     */
    public static void finishRecent(Class targetClazz, int n) {

        if (sActivities != null) {

            HashMap<String, WeakReference<Activity>> map = new HashMap<>();

            List<Map.Entry<String, WeakReference<Activity>>> list
                    = new ArrayList<>(sActivities.entrySet());

            // Starting the iterator at size places it after the last element, so previous() yields
            // entries newest first.
            ListIterator<Map.Entry<String, WeakReference<Activity>>> iterator
                    = list.listIterator(sActivities.size());
            while (iterator.hasPrevious()) {
                Map.Entry<String, WeakReference<Activity>> entry = iterator.previous();

                if (n < 1) {
                    break;
                }

                if (entry != null && entry.getValue() != null && entry.getValue().get() != null
                        && entry.getKey().startsWith(targetClazz.getName())) {

                    --n;
                    map.put(entry.getKey(), entry.getValue());
                    entry.getValue().get().finish();
                }
            }

            for (Map.Entry<String, WeakReference<Activity>> entry : map.entrySet()) {
                sActivities.remove(entry.getKey());
            }
        }
    }

    public static void finishByClass(Class exceptClazz) {

        if (sActivities != null) {

            HashMap<String, WeakReference<Activity>> map = new HashMap<>();

            for (Map.Entry<String, WeakReference<Activity>> entry : sActivities.entrySet()) {
                if (entry != null && entry.getValue() != null && entry.getValue().get() != null
                        && entry.getKey().startsWith(exceptClazz.getName())) {
                    map.put(entry.getKey(), entry.getValue());
                    entry.getValue().get().finish();
                }
            }

            for (Map.Entry<String, WeakReference<Activity>> entry : map.entrySet()) {
                sActivities.remove(entry.getKey());
            }
        }
    }
}
