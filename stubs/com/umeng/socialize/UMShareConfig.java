package com.umeng.socialize;

/**
 * Stand-in for Umeng share's sign-in settings (not served).
 */
public class UMShareConfig {
    public static final int AUTH_TYPE_SSO = 1;
    public static final int AUTH_TYPE_WEBVIEW = 2;

    /**
     * Both settings are stored but never read, unlike Umeng's, which steer sign-in.
     */
    private boolean needAuthOnGetUserInfo;
    private int sinaAuthType = AUTH_TYPE_SSO;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }

    public UMShareConfig setSinaAuthType(int type) {
        sinaAuthType = type;
        return this;
    }
}
