package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng share's WeChat callback screen (not served; WXEntryActivity names it by its
 * obfuscated name com.umeng.socialize.j.b.a_2). The WeChat app that would call back is not here,
 * so the screen has nothing to hand on and closes.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
