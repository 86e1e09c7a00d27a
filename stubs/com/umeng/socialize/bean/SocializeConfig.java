package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the older Umeng share SDK's configuration (not served): the sign-on handlers by
 * the request code of the platform screen they wait for.
 */
public class SocializeConfig {
    private final SparseArray<UMSsoHandler> ssoHandlers = new SparseArray<>();

    /**
     * Always null here, as no handler is ever added; the library returns the handlers registered
     * with its config.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }
}
