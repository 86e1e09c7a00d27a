/*
 * Writes values to one private SharedPreferences file; every call fetches it through App's
 * context, which must already be set.
 */
package com.talrelin.fastandroiddev.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrelin.fastandroiddev.App;

/**
 * SharedPreferences 存取，值按字符串保存
 */
public class SpUtil {

    private static final String NAME = "fastandroiddev";

    private static SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * null 值删除该 key
     */
    public static void put(String key, Object value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            // apply writes to disk in the background; the value is stored as text, so 42 becomes
            // "42".
            prefs().edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
