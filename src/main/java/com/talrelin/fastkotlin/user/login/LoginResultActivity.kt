/*
 * Everything passes through the single shared CallbackRegistry.activityResultListener slot. A
 * login flow fills the slot before starting this screen, and the screen reads the slot both on
 * creation and on result.
 */
package com.talrelin.fastkotlin.user.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talrelin.fastkotlin.user.callback.CallbackRegistry

/**
 * 透明的中转页：第三方 SDK 需要从一个 Activity 发起、并把结果交回 onActivityResult。
 * 打开后通知 CallbackRegistry 中的监听者开始，收到结果后交给它并关闭。
 */
class LoginResultActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listener = CallbackRegistry.activityResultListener
        // Opened with nothing registered, the screen closes at once without calling anything.
        if (listener == null) {
            finish()
            return
        }
        listener.onActivityReady(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CallbackRegistry.activityResultListener?.onActivityResult(requestCode, resultCode, data)
        // Clearing the slot after forwarding means a later launch with no new registration only
        // finishes in onCreate.
        CallbackRegistry.activityResultListener = null
        finish()
    }
}
