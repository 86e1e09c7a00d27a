/*
 * Lazily opens the private deal_fragment_data preferences from the application and hands out one
 * shared instance. The public field stays null until getPreferences is first called.
 */
package com.dallera.lzh.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.interfacemodel.bridge.MessagePrefs;
import com.dallera.lzh.AppApplication;

/**
 * 持有SharedPreferences对象
 */
public class PreferencesHolder {
    public static SharedPreferences preferences = null;

    public static SharedPreferences getPreferences(){
        if(preferences == null){
            synchronized (MessagePrefs.class){
                if(preferences == null){
                    preferences = AppApplication.getInstance().getSharedPreferences("deal_fragment_data",Context.MODE_PRIVATE);
                }
            }
        }
        return preferences;
    }
}
