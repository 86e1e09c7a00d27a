/*
 * Hands out one Gson, built when the object is first loaded and shared by all callers.
 */
package top.talrator.utils

import com.google.gson.Gson

/**
 * 共用的 Gson
 */
object GsonUtil {

    private val instance = Gson()

    @JvmStatic
    fun gson(): Gson {
        return instance
    }
}
