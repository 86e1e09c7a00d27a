/*
 * A static map from screen class to key-value data. Its methods, synchronized on the class, drop
 * one screen's entry or every entry.
 */
package com.dallera.lzh.ui2.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Data that screens keep across their restarts, by screen class; dropped for a screen when it
 * closes for good and for all of them when the app exits.
 */
public class CacheManager {

    private static final Map<Class<?>, Map<String, Object>> caches = new HashMap<>();

    public static synchronized void remove(Class<?> screen) {
        caches.remove(screen);
    }

    public static synchronized void clear() {
        caches.clear();
    }
}
