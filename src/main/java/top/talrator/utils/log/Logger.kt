/*
 * Writes debug-level log lines, logging a null message as the text "null".
 */
package top.talrator.utils.log

import android.util.Log

/**
 * 调试日志
 */
object Logger {

    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.d(tag, msg ?: "null")
    }
}
