/*
 * Wraps SharedPreferences with typed getters and setters. Instances are cached per file name in a
 * static map and built from the application context; the name "_common" selects the app's default
 * preferences file, and any other name a private file of that name. Plain put methods commit on
 * the calling thread, while the Asyn variants go through putSharedValueAsyn, which applies the
 * edit when applySupported is true and otherwise commits from an AsyncTask. The static methods
 * that take an Activity bypass the cache and work on that activity's own private preferences.
 */
package com.dallera.lzh.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.dallera.lzh.AppApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * a util class for shared preferences
 */
public final class PreferenceManager {

    /**
     * Holds one instance per file name. It is read and written only inside the synchronized
     * getInstance, which guards this plain HashMap.
     */
    private static Map<String, PreferenceManager> sInstanceMap = new HashMap<>();

    private final SharedPreferences mPreferences;

    private PreferenceManager(Context context, String name) {
        // "_common" is reserved: it never opens a file called "_common" but always the default
        // preferences file.
        if (name.equals("_common")) {
            mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            mPreferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE);
        }
    }

    public static PreferenceManager getInstance() {
        return getInstance(AppApplication.getInstance());
    }

    public static PreferenceManager getInstance(Context context) {
        return getInstance(context, "_common");
    }

    public static synchronized PreferenceManager getInstance(Context context, String name) {
        // A name that StringUtil reports as empty or whitespace is rejected here, so it never
        // reaches the map or the constructor.
        if (StringUtil.isEmptyOrWhitespace(name))
            throw new IllegalArgumentException("name is null.");
        PreferenceManager instance = null;
        if (sInstanceMap.containsKey(name)) {
            instance = sInstanceMap.get(name);
        }
        // An instance is created once per name. Later calls return the cached one even when they
        // pass a different context.
        if (instance == null) {
            // The application context is stored so that a cached instance does not keep an
            // Activity alive.
            instance = new PreferenceManager(context.getApplicationContext(), name);
            sInstanceMap.put(name, instance);
        }
        return instance;
    }

    public String getSharedString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putSharedString(String key, String value) {
        // commit blocks the caller until the write finishes, and its success result is dropped.
        mPreferences.edit().putString(key, value).commit();
    }

    public void putSharedStringAsyn(String key, String value) {
        putSharedValueAsyn(key, value);
    }

    public int getSharedInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putSharedInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public void putSharedIntAsyn(String key, int value) {
        putSharedValueAsyn(key, value);
    }

    public long getSharedLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void putSharedLong(String key, long value) {
        mPreferences.edit().putLong(key, value).commit();
    }

    public void putSharedLongAsyn(String key, long value) {
        putSharedValueAsyn(key, value);
    }

    public boolean getSharedBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putSharedBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public void putSharedBooleanAsyn(String key, boolean value) {
        putSharedValueAsyn(key, value);
    }

    public void putSharedStringSet(String key, Set<String> values) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // putSharedObject also covers a null set, which removes the key, and the comma-joined
        // fallback used on old platforms.
        putSharedObject(editor, key, values);
        editor.commit();
    }

    public void putSharedStringSetAsyn(final String key, final Set<String> values) {
        putSharedValueAsyn(key, values);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getSharedStringSet(String key, Set<String> defValues) {
        Set<String> result = null;
        // Below Honeycomb the set is parsed back from the comma-joined string that putSharedObject
        // writes there, and a missing key yields null rather than defValues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            result = mPreferences.getStringSet(key, defValues);
        } else {
            String str = getSharedString(key, null);
            if (str != null) {
                result = StringUtil.string2Set(str, ",", false);
            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void putSharedValueAsyn(final String key, final Object value) {
        // apply updates the in-memory values at once and writes to disk in the background. The
        // AsyncTask path changes nothing until its background commit runs, so a read right after
        // the call may still see the old value.
        if (applySupported()) {
            SharedPreferences.Editor editor = mPreferences.edit();
            putSharedObject(editor, key, value);
            editor.apply();
        } else {
            // The task uses key and value captured as final parameters, and execute returns at
            // once.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SharedPreferences.Editor editor = mPreferences.edit();
                    putSharedObject(editor, key, value);
                    editor.commit();
                    return null;
                }
            }.execute();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void putSharedObject(SharedPreferences.Editor editor, String key, Object value) {
        // null removes the key. A value of any type not tested below leaves the editor unchanged,
        // so the following commit or apply writes nothing for that key.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // Below Honeycomb a set is stored as one string, e.g. {"a","b"} as "a,b" in iteration
            // order, so an element containing a comma comes back split into several.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                editor.putStringSet(key, (Set<String>) value);
            } else {
                //noinspection UnusedDeclaration
                Set<String> set = new HashSet<>((Set<String>) value);
                editor.putString(key, StringUtil.join((Set<String>) value, ","));
            }
        }
    }

    public void removeShare(String ... keys){
        SharedPreferences.Editor editor = mPreferences.edit();
        // All keys are removed through one editor and one commit, so they disappear together.
        for (String key:keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    /**
     * Activity.getPreferences gives a file private to that activity class, separate from any file
     * opened through getInstance. Keys written by these static methods are therefore not visible
     * through the instances.
     */
    public static void remove(Activity ac, String... keys) {
        SharedPreferences.Editor editor =
                ac.getPreferences(Activity.MODE_PRIVATE).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void removeAsyn(final Activity ac, final String key) {
        // Makes the same apply-or-background-commit choice as putSharedValueAsyn, here for a
        // single removal.
        if (applySupported()) {
            ac.getPreferences(Activity.MODE_PRIVATE).edit().remove(key).apply();
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    ac.getPreferences(Activity.MODE_PRIVATE).edit().remove(key).commit();
                    return null;
                }
            }.execute();
        }
    }

    public static boolean getBoolean(Activity ac, String key, boolean defValue) {
        return ac.getPreferences(Activity.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    /**
     * Commits synchronously, like the instance putters.
     */
    public static void putBoolean(Activity ac, String key, boolean value) {
        SharedPreferences sp = ac.getPreferences(Activity.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void putBooleanAsyn(final Activity ac, final String key, final boolean value) {
        if (applySupported()) {
            SharedPreferences sp = ac.getPreferences(Activity.MODE_PRIVATE);
            sp.edit().putBoolean(key, value).apply();
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SharedPreferences sp = ac.getPreferences(Activity.MODE_PRIVATE);
                    sp.edit().putBoolean(key, value).commit();
                    return null;
                }
            }.execute();
        }
    }

    /**
     * These readers also use the activity's private file, so they see only values that the static
     * putters stored.
     */
    public static long getLong(Activity ac, String key, long defValue) {
        return ac.getPreferences(Activity.MODE_PRIVATE)
                .getLong(key, defValue);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void putLongAsyn(final Activity ac, final String key, final long value) {
        if (applySupported()) {
            ac.getPreferences(Activity.MODE_PRIVATE).edit().putLong(key, value).apply();
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SharedPreferences sp = ac.getPreferences(Activity.MODE_PRIVATE);
                    sp.edit().putLong(key, value).commit();
                    return null;
                }
            }.execute();
        }
    }

    public static int getInt(Activity ac, String key, int defValue) {
        return ac.getPreferences(Activity.MODE_PRIVATE)
                .getInt(key, defValue);
    }

    public static void putInt(Activity ac, String key, int value) {
        SharedPreferences sp = ac.getPreferences(Activity.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void putIntAsyn(final Activity ac, final String key, final int value) {
        if (applySupported()) {
            SharedPreferences sp = ac.getPreferences(Activity.MODE_PRIVATE);
            sp.edit().putInt(key, value).apply();
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SharedPreferences sp = ac.getPreferences(Activity.MODE_PRIVATE);
                    sp.edit().putInt(key, value).commit();
                    return null;
                }
            }.execute();
        }
    }

    public static String getString(Activity ac, String key, String defValue) {
        return ac.getPreferences(Activity.MODE_PRIVATE)
                .getString(key, defValue);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void putStringAsyn(final Activity ac, final String key, final String value) {
        if (applySupported()) {
            SharedPreferences sp = ac.getPreferences(Activity.MODE_PRIVATE);
            sp.edit().putString(key, value).apply();
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SharedPreferences sp = ac.getPreferences(Activity.MODE_PRIVATE);
                    sp.edit().putString(key, value).commit();
                    return null;
                }
            }.execute();
        }
    }

    /**
     * A NoClassDefFoundError while reading the version fields is reported as false, which sends
     * callers to the AsyncTask commit path. Otherwise the result is true from Gingerbread up.
     */
    public static boolean applySupported(){
        boolean result = false;
        try {
            result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
        } catch (NoClassDefFoundError e){
            result = false;
        }
        return result;
    }

}
