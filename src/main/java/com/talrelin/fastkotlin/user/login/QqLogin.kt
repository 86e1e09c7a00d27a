/*
 * Handles one QQ login through shared state. startLogin stores the listener and flag, registers
 * this object in CallbackRegistry and opens LoginResultActivity. That activity calls
 * onActivityReady, which starts the SDK login, and later forwards its result to onActivityResult.
 * The SDK then routes the result to this object's IUiListener methods. onComplete builds a
 * ThirdUserInfo from the response and, when asked, makes a second profile request before
 * reporting.
 */
package com.talrelin.fastkotlin.user.login

import android.app.Activity
import android.content.Intent
import com.talrelin.fastkotlin.user.AppConfig
import com.talrelin.fastkotlin.user.ThirdUserInfo
import com.talrelin.fastkotlin.user.callback.ActivityResultListener
import com.talrelin.fastkotlin.user.callback.CallbackRegistry
import com.talrelin.fastkotlin.user.loginError
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

/**
 * QQ 登录：经 LoginResultActivity 发起授权，取得 openid 和 access_token（fetchUserInfo 时再取用户资料），
 * 结果交给 LoginListener。
 */
class QqLogin : ActivityResultListener, IUiListener {

    private var activity: Activity? = null
    private var tencentApi: Tencent? = null
    private var listener: LoginListener? = null
    private var fetchUserInfo = false

    fun bindActivity(activity: Activity): QqLogin {
        this.activity = activity
        // The Tencent instance is created on the first bind only, from the application context,
        // and kept for later binds.
        tencentApi = tencentApi ?: Tencent.createInstance(AppConfig.appId.qqAppId(), activity.applicationContext)
        return this
    }

    /**
     * 没有 bindActivity 时不发起
     */
    fun startLogin(listener: LoginListener, fetchUserInfo: Boolean) {
        val act = activity ?: return
        this.listener = listener
        this.fetchUserInfo = fetchUserInfo
        // This object replaces whatever was registered before, so only the latest login receives
        // the activity's result.
        CallbackRegistry.activityResultListener = this
        act.startActivity(Intent(act, LoginResultActivity::class.java))
    }

    override fun onActivityReady(activity: Activity) {
        tencentApi?.login(activity, "all", this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Tencent.onActivityResultData parses the returned Intent and calls onComplete, onError or
        // onCancel on this object.
        Tencent.onActivityResultData(requestCode, resultCode, data, this)
    }

    override fun onComplete(response: Any?) {
        val json = response as? JSONObject
        val openId = json?.optString("openid")
        // A response that is not a JSONObject, or has a missing or empty openid, fails the login.
        if (json == null || openId.isNullOrEmpty()) {
            listener?.onLoginFailed(loginError())
            return
        }
        val user = ThirdUserInfo(openId, "openid", "qq")
        user.openId = openId
        user.accessToken = json.optString("access_token")
        val api = tencentApi
        // Without a profile request, or without an API or bound activity, the login succeeds with
        // only the openid and access token.
        if (!fetchUserInfo || api == null || activity == null) {
            listener?.onLoginSuccess(user)
            return
        }
        api.setOpenId(openId)
        // The SDK token must hold the openid and access token before UserInfo can query the
        // profile.
        api.setAccessToken(user.accessToken, json.optString("expires_in"))
        UserInfo(activity!!.applicationContext, api.qqToken).getUserInfo(object : IUiListener {
            override fun onComplete(profile: Any?) {
                val info = profile as? JSONObject
                if (info != null) {
                    user.nickName = info.optString("nickname")
                    // isMan is true only for the exact value 男; any other or missing gender gives
                    // false.
                    user.isMan = "男" == info.optString("gender")
                    user.province = info.optString("province")
                    user.city = info.optString("city")
                    user.header = info.optString("figureurl_qq_2")
                }
                listener?.onLoginSuccess(user)
            }

            // A failed or cancelled profile call still reports success. The user carries the
            // openid and token, because the login itself already completed.
            override fun onError(error: UiError?) {
                listener?.onLoginSuccess(user)
            }

            override fun onCancel() {
                listener?.onLoginSuccess(user)
            }
        })
    }

    /**
     * An SDK error and a user cancel both report the same loginError() code, so the listener
     * cannot tell them apart.
     */
    override fun onError(error: UiError?) {
        listener?.onLoginFailed(loginError())
    }

    override fun onCancel() {
        listener?.onLoginFailed(loginError())
    }
}
