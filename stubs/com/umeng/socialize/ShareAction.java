package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share's ShareAction (not served; ShareView names it by its obfuscated name
 * com.umeng.socialize.c_2). Sharing goes through the WeChat, QQ or Weibo app, which is not on this
 * device: share() starts and then reports an error to the listener, unless the system property
 * umeng.share.installed names the platform (WEIXIN,QQ,...): then its app takes the share and it succeeds
 * (WeChat's answer comes back through WXCallbackActivity: done, cancelled or failed).
 */
public class ShareAction {
    public static final String INSTALLED = "umeng.share.installed";
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private ShareContent content;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public void share() {
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        // With no listener the share is dropped without a trace, unlike Umeng's ShareAction, which
        // still opens the platform; the content set here is never read either.
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                if (!("," + System.getProperty(INSTALLED, "") + ",").contains("," + p + ",")) {
                    l.onError(p, new IllegalStateException(p + " app is not installed"));
                } else if (p == SHARE_MEDIA.WEIXIN || p == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    pendingWeChat = l; // WeChat answers through the app's WXEntryActivity
                    pendingPlatform = p;
                } else {
                    l.onResult(p);
                }
            }
        });
    }

    private static UMShareListener pendingWeChat;
    private static SHARE_MEDIA pendingPlatform;

    /** WeChat's answer to the pending share (BaseResp.errCode), as WXCallbackActivity receives it. */
    public static void onWeChatResponse(int errCode) {
        UMShareListener l = pendingWeChat;
        pendingWeChat = null;
        if (l == null) return;
        if (errCode == 0) l.onResult(pendingPlatform);
        else if (errCode == -2) l.onCancel(pendingPlatform);
        else l.onError(pendingPlatform, new IllegalStateException("WeChat error " + errCode));
    }
}
