/*
 * Runs a WeChat login in three stages across threads. First, startLogin registers a one-shot
 * TokenCallback and sends an auth request through the SDK. When that callback receives the
 * authorization code, a new thread trades it for tokens over HTTP and optionally fetches the
 * profile. Finally, the outcome is posted to the main thread for the listener. OkHttp makes the
 * blocking calls, and Gson reads the JSON replies.
 */
package com.talrelin.fastkotlin.user.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talrelin.fastkotlin.user.AppConfig
import com.talrelin.fastkotlin.user.ThirdUserInfo
import com.talrelin.fastkotlin.user.loginError
import com.talrelin.fastkotlin.user.token.TokenCallback
import com.talrelin.fastkotlin.user.token.TokenCallbackRegistry
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 微信登录：向微信发起授权，授权码由微信回调页交给 TokenCallbackRegistry，再用它换取 access_token
 * （fetchUserInfo 时再取用户资料），结果在主线程交给 LoginListener。
 */
class WechatLogin {

    private var wxApi: IWXAPI? = null
    /**
     * One client per WechatLogin, reused for both requests of an exchange.
     */
    private val client = OkHttpClient()
    /**
     * exchangeCode runs on a worker thread, so its result is handed back through the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 用 AppConfig.appId 中的微信 appId 注册；只在第一次调用时创建
     */
    fun init(activity: Activity) {
        if (wxApi != null) return
        val appId = AppConfig.appId.wechatAppId()
        // The SDK instance takes the application context rather than the Activity; the true flag
        // is its third argument.
        wxApi = WXAPIFactory.createWXAPI(activity.applicationContext, appId, true)
        wxApi?.registerApp(appId)
    }

    /**
     * Null until init has run.
     */
    fun api(): IWXAPI? = wxApi

    fun bindActivity(activity: Activity): WechatLogin {
        init(activity)
        return this
    }

    /**
     * 没有 bindActivity 时不发起
     */
    fun startLogin(listener: LoginListener, appSecret: String, fetchUserInfo: Boolean) {
        // With no SDK instance, bindActivity never ran, so nothing is sent and the listener is
        // never called.
        val api = wxApi ?: return
        // The registry holds a single callback, so a second startLogin before the code arrives
        // replaces the first login's callback.
        TokenCallbackRegistry.callback = object : TokenCallback {
            override fun onSuccess(token: String) {
                // Clearing the slot first means a code arriving later finds no callback from this
                // login.
                TokenCallbackRegistry.callback = null
                // The exchange makes blocking HTTP calls, so each successful authorization gets
                // its own new thread.
                Thread { exchangeCode(token, appSecret, fetchUserInfo, listener) }.start()
            }

            override fun onFailure(message: String) {
                TokenCallbackRegistry.callback = null
                // Failure is reported directly on the thread that called onFailure, with no
                // network step.
                listener.onLoginFailed(loginError())
            }
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The current time in milliseconds is appended, so each request carries a different state
        // value.
        req.state = "login" + System.currentTimeMillis()
        api.sendReq(req)
    }

    private fun exchangeCode(code: String, appSecret: String, fetchUserInfo: Boolean, listener: LoginListener) {
        // Any exception from the network or JSON parsing is printed and turns into a null user,
        // which is reported as a failure.
        val user = try {
            val token = get(HttpUrl.get("https://api.weixin.qq.com/sns/oauth2/access_token").newBuilder()
                    .addQueryParameter("appid", AppConfig.appId.wechatAppId())
                    .addQueryParameter("secret", appSecret)
                    .addQueryParameter("code", code)
                    .addQueryParameter("grant_type", "authorization_code")
                    .build())
            val openId = token.str("openid")
            // A reply without openid gives null, so the listener gets loginError().
            if (openId == null) null else {
                val info = ThirdUserInfo(openId, "openid", "wechat")
                info.openId = openId
                info.unionId = token.str("unionid")
                info.accessToken = token.str("access_token")
                info.refreshToken = token.str("refresh_token")
                // The profile request needs the access token; without one, the user keeps only the
                // token fields.
                if (fetchUserInfo && info.accessToken != null) {
                    val profile = get(HttpUrl.get("https://api.weixin.qq.com/sns/userinfo").newBuilder()
                            .addQueryParameter("access_token", info.accessToken)
                            .addQueryParameter("openid", openId)
                            .build())
                    info.nickName = profile.str("nickname")
                    // 微信的 sex：1 为男
                    info.isMan = profile.str("sex") == "1"
                    info.province = profile.str("province")
                    info.city = profile.str("city")
                    info.country = profile.str("country")
                    info.header = profile.str("headimgurl")
                    // The profile's unionid wins when present; otherwise the one from the token
                    // reply stays.
                    info.unionId = profile.str("unionid") ?: info.unionId
                }
                info
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Success and failure both reach the listener on the main thread.
        mainHandler.post {
            if (user != null) listener.onLoginSuccess(user) else listener.onLoginFailed(loginError())
        }
    }

    private fun get(url: HttpUrl): JsonObject {
        // use closes the response once the body is read. A null body parses as an empty object, so
        // every later str() lookup yields null. A body that is JSON but not an object makes
        // asJsonObject throw, which exchangeCode catches.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            return JsonParser.parseString(response.body()?.string() ?: "{}").asJsonObject
        }
    }

    private fun JsonObject.str(name: String): String? {
        val value = get(name)
        // Missing keys and JSON nulls both return null. asString also converts numbers, so a
        // numeric sex of 1 reads as "1".
        return if (value == null || value.isJsonNull) null else value.asString
    }
}
