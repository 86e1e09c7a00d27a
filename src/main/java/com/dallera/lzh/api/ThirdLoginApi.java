/*
 * Stores the Umeng share API for the activity in UserManager's static field. A null activity
 * leaves that field unchanged.
 */
package com.dallera.lzh.api;

import android.app.Activity;

import com.dallera.lzh.UserManager;
import com.umeng.socialize.UMShareAPI;

/**
 * Readies the third-party sign-in (WeChat, QQ, Weibo through Umeng) for a login page.
 */
public class ThirdLoginApi {

    public static void init(Activity activity) {
        if (activity != null) UserManager.shareApi = UMShareAPI.get(activity);
    }
}
