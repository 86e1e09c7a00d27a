/*
 * Holds the UserInfo given at construction and returns it unchanged from getUserInfo.
 */
package com.dallera.lzh.event;

import com.dallera.lzh.bean.UserInfo;

public class LoginEvent {


    private UserInfo mUserInfo;

    public LoginEvent(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }
}
