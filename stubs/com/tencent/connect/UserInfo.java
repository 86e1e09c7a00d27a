package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the QQ open SDK's profile request (com.tencent.connect, not served). The profile
 * comes from QQ's servers, which are not reached from here: the listener gets an error.
 */
public class UserInfo {
    public static final int ERROR_NO_SERVICE = -2;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This stub always gives this error, whereas the real call answers onComplete with
                // the profile as JSON.
                listener.onError(new UiError(ERROR_NO_SERVICE, "QQ profile service is not reachable", null));
            }
        });
    }
}
