/*
 * Runs Weibo single sign-on through the Weibo SDK and reports the result to a LoginListener.
 * configure (or loginWithRedirect) must run first: it sets the activity and installs the SDK with
 * the app key, redirect URL and scope. startLogin then stores the callback and starts SsoHandler
 * authorization. The host activity must pass its results to onActivityResult. On a valid token,
 * onSuccess saves it and reports a uid-only user or first loads the full profile over Retrofit.
 * SDK failure and cancel are only logged.
 */
package com.talrelin.fastkotlin.user.login

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.talrelin.fastkotlin.user.AppConfig
import com.talrelin.fastkotlin.user.ThirdUserInfo
import com.talrelin.fastkotlin.user.WbUserInfo
import com.talrelin.fastkotlin.user.callback.ActivityResultListener
import com.talrelin.fastkotlin.user.loginError
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AccessTokenKeeper
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.sina.weibo.sdk.auth.sso.SsoHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import top.talrator.utils.GsonUtil

class WeiboLoginHelper :
    ActivityResultListener,
    WbAuthListener {

    /**
     * Set only by configure. startLogin before configure throws because this lateinit property is
     * read uninitialized.
     */
    private lateinit var activity: Activity
    private var ssoHandler: SsoHandler? = null
    private var callback: LoginListener? = null
    /**
     * Stays at its last value, so a plain startLogin after startLoginFetching(…, true) still
     * fetches the profile.
     */
    private var fetchUserInfo = false

    fun startLogin(loginCallback: LoginListener) {
        this.callback = loginCallback
        // Reuses the activity stored by configure as the authorize host.
        onActivityReady(this.activity)
    }

    fun startLoginFetching(loginCallback: LoginListener, fetch: Boolean) {
        this.fetchUserInfo = fetch
        startLogin(loginCallback)
    }

    override fun onActivityReady(activity: Activity) {
        ssoHandler = SsoHandler(activity)
        ssoHandler?.authorize(this)
    }

    /**
     * Forwards the activity result so the SDK can finish the SSO flow and call onSuccess,
     * onFailure or cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ssoHandler?.authorizeCallBack(requestCode, resultCode, data)
    }

    /**
     * Only configures, with an empty scope. startLogin is still needed to begin authorization.
     */
    fun loginWithRedirect(activity: Activity, redirect: String) {
        configure(activity, redirect, "")
    }

    fun configure(activity: Activity, redirect: String, scope: String): WeiboLoginHelper {
        this.activity = activity
        val authInfo = AuthInfo(this.activity.applicationContext, AppConfig.appId.weiboAppKey(), redirect, scope)

        WbSdk.install(this.activity.applicationContext, authInfo)
        return this
    }

    // Loads the Weibo profile for the authorized uid and hands it to the callback
    private fun requestUserInfo(token: String, uid: String, callback: LoginListener?) {

        // Builds a new Retrofit client on each call. A null body, which Retrofit gives for non-2xx
        // responses, and network failures both report loginError.
        Retrofit.Builder()
                .baseUrl("https://api.weibo.com/2/users/")
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson()))
                .build()
                .create(WeiboUserApi::class.java)
                .userInfo(token, uid)
                .clone()
                .enqueue(object : Callback<WbUserInfo> {
                    override fun onResponse(call: Call<WbUserInfo>?, response: Response<WbUserInfo>?) {
                        val info = response?.body()
                        if (info != null) fillLoginUser(callback, info)
                        else callback?.onLoginFailed(loginError())
                    }

                    override fun onFailure(call: Call<WbUserInfo>?, t: Throwable?) {
                        t?.printStackTrace()
                        callback?.onLoginFailed(loginError())
                    }
                })
    }

    private fun fillLoginUser(callback: LoginListener?, info: WbUserInfo) {

        val user = ThirdUserInfo(info.idstr, "uid", "weibo")
        user.city = info.city
        user.header = info.profile_image_url
        // isMan is true only when gender is exactly "m".
        user.isMan = "m" == info.gender
        user.province = info.province
        user.nickName = info.screen_name
        user.country = info.country
        callback?.onLoginSuccess(user)
    }

    override fun onSuccess(token: Oauth2AccessToken?) {
        // A null or invalid token leaves the callback uncalled. After this check, token is
        // smart-cast to non-null.
        if (token?.isSessionValid == true) {
            //登录成功, 保存token
            AccessTokenKeeper.writeAccessToken(this.activity, token)

            if (fetchUserInfo) {
                requestUserInfo(token.token, token.uid, callback)
                return
            }
            val user = ThirdUserInfo(token.uid, "uid", "weibo")
            callback?.onLoginSuccess(user)
        }
    }

    /**
     * Neither SDK failure nor cancel notifies the callback.
     */
    override fun onFailure(message: WbConnectErrorMessage?) {
        Log.e("===login===", "error...")
    }

    override fun cancel() {
        Log.e("===login===", "cancel...")
    }
}
