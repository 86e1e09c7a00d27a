/*
 * QqLogin and WechatLogin report to it, with a ThirdUserInfo on success or loginError() on
 * failure.
 */
package com.talrelin.fastkotlin.user.login

import com.talrelin.fastkotlin.user.ThirdUserInfo

/**
 * 第三方登录的结果
 */
interface LoginListener {
    fun onLoginSuccess(info: ThirdUserInfo)

    fun onLoginFailed(errorCode: Int)
}
