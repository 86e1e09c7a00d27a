package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Stand-in for the Weibo SDK's sign-in (com.sina.weibo.sdk, not served). Signing in goes
 * through the Weibo app, which is not on this device: authorize reports a failure, and no
 * Weibo result ever comes back. No token is made up.
 */
public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        if (listener == null) {
            return;
        }
        // This stub always fails here, on the main thread, whereas the real SDK starts a Weibo
        // sign-in.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new WbConnectErrorMessage("-1", "Weibo is not installed"));
            }
        });
    }

    /**
     * This stub does nothing here; the real handler passes the activity result on, so the listener
     * hears how sign-in ended.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
