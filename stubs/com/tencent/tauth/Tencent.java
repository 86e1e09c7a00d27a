package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ open SDK's entry point (com.tencent.tauth, not served). Sharing and signing
 * in go through the QQ app, which is not on this device: each share or sign-in reports an error to
 * its listener, and there is never a QQ result to hand on. The session (open id and token) that
 * the caller sets is kept in its {@link QQToken}.
 */
public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private final QQToken qqToken;

    private Tencent(String appId) {
        this.appId = appId;
        this.qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Signs in through the QQ app; without it the listener gets the not-installed error. */
    public int login(Activity activity, String scope, IUiListener listener) {
        reportNotInstalled(listener);
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    /** Hands a QQ screen's result to the listener; without QQ no request code is ours. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    static void reportNotInstalled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            }
        });
    }
}
