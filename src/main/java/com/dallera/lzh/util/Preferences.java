/*
 * Gives access to SharedPreferences files through one cached wrapper per file name, so callers
 * asking for the same name share an instance. The name "_common" maps to the app's default
 * preference file, and any other name maps to a private file of that name. Each write uses
 * apply(), so a following read sees the new value at once while the disk write happens in the
 * background.
 */
package com.dallera.lzh.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.AppApplication;

import java.util.HashMap;
import java.util.Map;

public final class Preferences {

    /**
     * Chosen once in the constructor and never reassigned; every getter and setter goes through
     * it.
     */
    private final SharedPreferences prefs;

    /**
     * Read and written only inside the synchronized getNamed, so two threads asking for the same
     * name receive the same wrapper.
     */
    private static Map<String, Preferences> instances = new HashMap<String, Preferences>();

    private Preferences(Context context, String name) {
        // For example, getNamed(ctx, "_common") reads PreferenceManager's default file, not a file
        // named "_common".
        if (name.equals("_common")) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public static Preferences getDefault() {
        return getDefault(AppApplication.getInstance());
    }

    public static Preferences getDefault(Context context) {
        return getNamed(context, "_common");
    }

    public static synchronized Preferences getNamed(Context context, String name) {
         // An empty name is rejected before any lookup or creation.
         if (StringUtils.isEmpty(name)){
            throw new IllegalArgumentException("name is null.");
        }

        Preferences result = null;

        if(instances.containsKey(name)) {
            result = instances.get(name);
        }
        if (result == null) {
            // The application context is stored rather than the caller's, so a cached wrapper does
            // not keep an Activity alive.
            result = new Preferences(context.getApplicationContext(), name);
            instances.put(name, result);
        }
        return result;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * All keys are removed through one editor and applied once; with no keys the apply has no
     * effect on stored data.
     */
    public void remove(String ... keys) {
        SharedPreferences.Editor edit = prefs.edit();
        for (String key : keys) {
            edit.remove(key);
        }
        edit.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

}
