/*
 * Retrofit turns userInfo into a GET of show.json, relative to its base URL, with the token and
 * uid as query parameters.
 */
package com.talrelin.fastkotlin.user.login

import com.talrelin.fastkotlin.user.WbUserInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 微博 users/show 接口：按授权得到的 token 和 uid 取用户资料
 */
interface WeiboUserApi {

    @GET("show.json")
    fun userInfo(@Query("access_token") token: String, @Query("uid") uid: String): Call<WbUserInfo>
}
