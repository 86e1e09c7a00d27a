/*
 * Contract for starting a share from an activity and handling the intents that come back.
 */
package com.talrelin.fastkotlin.user.callback

import android.app.Activity
import android.content.Intent

interface ShareLauncher {
    fun launchShare(activity: Activity)
    fun handleIntent(intent: Intent?)
}
