/*
 * Property names match the response's JSON keys so a converter can fill them by name; only idstr
 * is non-null.
 */
package com.talrelin.fastkotlin.user

/**
 * 微博 users/show 接口返回的用户信息（字段名同接口）
 */
class WbUserInfo {
    var idstr: String = ""
    var screen_name: String? = null
    var province: String? = null
    var city: String? = null
    var country: String? = null
    var gender: String? = null
    var profile_image_url: String? = null
}
