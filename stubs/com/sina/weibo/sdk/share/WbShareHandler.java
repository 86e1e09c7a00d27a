package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's share (com.sina.weibo.sdk, not served). A post is handed to the
 * Weibo app, which is not on this device: {@link #shareMessage} sends nothing and says so.
 */
public class WbShareHandler {
    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return registered;
    }

    /** False: without the Weibo app the post is not sent. */
    public boolean shareMessage(WeiboMultiMessage message, boolean onlyClient) {
        return false;
    }
}
