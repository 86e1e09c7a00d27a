/*
 * Message whose isLogin flag stays false, that is logged out, until set.
 */
package com.dallera.common.event;

/**
 * Posted when the user logs in (isLogin true) or out (false).
 */
public class LoginStateEvent {

    public boolean isLogin;
}
