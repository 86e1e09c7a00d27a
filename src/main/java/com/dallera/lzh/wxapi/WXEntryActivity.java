/*
 * Runs the inherited callback activity's onCreate and, if that throws any exception, finishes this
 * activity instead of letting the exception escape.
 */
package com.dallera.lzh.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            finish();
        }
    }
}
