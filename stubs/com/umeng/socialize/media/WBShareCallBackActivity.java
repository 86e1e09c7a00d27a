package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng share's Weibo callback screen (not served; WBShareActivity names it by its
 * obfuscated name com.umeng.socialize.f.k). The Weibo app that would call back is not here, so
 * the screen has nothing to hand on and closes.
 */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
