/*
 * Gives the current time in whole seconds, truncated; without @JvmStatic, Java reaches it through
 * TimeUtil.Companion.
 */
package top.talrator.utils

/**
 * 时间工具
 */
class TimeUtil {
    companion object {
        /**
         * 当前时间，单位秒
         */
        fun currentSeconds(): Long {
            return System.currentTimeMillis() / 1000
        }
    }
}
