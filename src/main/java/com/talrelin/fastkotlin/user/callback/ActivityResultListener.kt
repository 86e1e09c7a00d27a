/*
 * Callback contract through which an activity reports that it is ready and forwards its activity
 * results.
 */
package com.talrelin.fastkotlin.user.callback

import android.app.Activity
import android.content.Intent

interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onActivityReady(activity: Activity)
}
