/*
 * Keeps the UserInfo given to its constructor in a private field.
 */
package com.dallera.lzh.events;

import com.dallera.common.bean.UserInfo;

public class UserInfoHolder {
    private UserInfo user;
    public UserInfoHolder(UserInfo user) {
        this.user = user;
    }
}
