/*
 * Signals a user logout and carries no data.
 */
package com.dallera.lzh.event;

/**
 * @func 用户登出
 */
public class LogoutEvent {

    public LogoutEvent() {
    }

}
