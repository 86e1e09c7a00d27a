/*
 * Holds the three platform keys given at construction; they cannot change afterwards and are read
 * back through accessor functions.
 */
package com.talrelin.fastkotlin.user

/**
 * 各第三方平台的 appId
 */
class AppId(private val qqAppId: String, private val wechatAppId: String, private val weiboAppKey: String) {

    fun qqAppId(): String = qqAppId

    fun wechatAppId(): String = wechatAppId

    fun weiboAppKey(): String = weiboAppKey
}
