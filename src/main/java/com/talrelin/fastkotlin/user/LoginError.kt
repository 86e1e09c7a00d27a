/*
 * loginError() just returns LOGIN_ERROR, the code the login classes pass on failure.
 */
package com.talrelin.fastkotlin.user

/**
 * 第三方登录失败时的错误码
 */
const val LOGIN_ERROR = -1

fun loginError(): Int {
    return LOGIN_ERROR
}
