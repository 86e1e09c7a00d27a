package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the older Umeng share SDK's single-sign-on handler (not served): takes the result
 * of a platform app's sign-in screen.
 */
public abstract class UMSsoHandler {
    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
