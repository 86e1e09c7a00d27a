/*
 * Gives static key/value access over ProviderDao's common table, with several names for the same
 * read and write. Reads query ProviderDao directly, while writes and removals hand it each value's
 * text form.
 */
package com.dallera.common.contentprovider;

import java.util.ArrayList;

/**
 * Small key/value settings kept in the provider's common table, so every process of the app sees
 * the same values. Values are stored as text: put("flag", true) reads back as "true". Writes run
 * on a worker thread (see ProviderDao.saveCommon); a key never written reads as null.
 */
public class PreferenceStore {

    public static String get(String key) {
        ArrayList<String> values = ProviderDao.queryCommon(key);
        // saveCommon keeps one row a key; should two be there, the newest wins.
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    /**
     * getString and getValue are plain aliases of get.
     */
    public static String getString(String key) {
        return get(key);
    }

    public static String getValue(String key) {
        return get(key);
    }

    public static void put(String key, Object value) {
        // A null value reaches ProviderDao as null, not as the text "null" that String.valueOf
        // would make of it.
        ProviderDao.saveCommon(key, value == null ? null : String.valueOf(value));
    }

    public static void save(String key, Object value) {
        put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putLong(String key, long value) {
        put(key, value);
    }

    /** Removes the key, or every key when it is null; on the worker thread, like the writes. */
    public static void clear(String key) {
        // A null key empties the whole table, whereas remove(null) passes the null on to
        // removeCommon.
        if (key == null) {
            ProviderDao.clearCommon();
        } else {
            remove(key);
        }
    }

    public static void remove(String key) {
        ProviderDao.removeCommon(key);
    }
}
