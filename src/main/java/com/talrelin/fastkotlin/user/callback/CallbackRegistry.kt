/*
 * Global slots for the current listener and launcher; each assignment replaces the previous one.
 */
package com.talrelin.fastkotlin.user.callback

object CallbackRegistry {
    var activityResultListener: ActivityResultListener? = null
    var shareLauncher: ShareLauncher? = null
}
