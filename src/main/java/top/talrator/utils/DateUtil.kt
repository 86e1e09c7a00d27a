/*
 * Works with times in seconds: the current time, formatting a second count, and whole calendar
 * days between dates via startOfDay.
 */
package top.talrator.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期工具，时间以秒计
 */
object DateUtil {

    @JvmStatic
    fun currentSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * 把秒数时间按 pattern 格式化；不是数字时返回 null
     */
    @JvmStatic
    fun formatTime(seconds: String?, pattern: String): String? {
        val time = seconds?.trim()?.toLongOrNull() ?: return null
        // Date takes milliseconds, so " 42 " trims to 42 and becomes Date(42000); the default time
        // zone applies.
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(time * 1000))
    }

    /**
     * from 的日期比 to 晚几天（按日历日计，不看时刻）；from 更早时为负数
     */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Int {
        // Both ends are cut to midnight first, so from at 01:00 and to at 23:00 the evening before
        // gives 1 although only two hours apart.
        return ((startOfDay(from) - startOfDay(to)) / (24 * 60 * 60 * 1000L)).toInt()
    }

    private fun startOfDay(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
