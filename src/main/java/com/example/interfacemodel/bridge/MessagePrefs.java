/*
 * Lazily opens one private SharedPreferences file from BridgeConfig.appContext and caches it for
 * all later callers.
 */
package com.example.interfacemodel.bridge;

import android.content.Context;
import android.content.SharedPreferences;

public class MessagePrefs {
    private static SharedPreferences prefs;

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (MessagePrefs.class) {
                // If there is no context yet, null is returned and a later call tries again.
                if (prefs == null && BridgeConfig.appContext != null) {
                    prefs = BridgeConfig.appContext.getSharedPreferences("huanXinMsg", Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }
}
