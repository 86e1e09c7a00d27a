package com.dallera.lzh.ui.activity;

import android.app.Activity;

/**
 * The keys of the start-up flags kept in PreferenceStore.
 */
public class SplashActivity extends Activity {

    /** "false" once the first launch is over. */
    public static final String FIRST_LAUNCH_KEY = "first_launch";
    /** Whether the start-up offer may show; reset to "false" on logout. */
    public static final String YOU_HUI_SHOW = "you_hui_show";
}
