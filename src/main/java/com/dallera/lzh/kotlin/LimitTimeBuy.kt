/*
 * Drives a countdown display for a timed sale that runs from beginTime to endTime, both in epoch
 * seconds. Each call to refresh recomputes the remaining days and the two-digit hours, minutes and
 * seconds into ObservableFields for data binding. Every digit reads remainingSeconds again. Once
 * the end has passed, each such read marks the sale finished and notifies the registered listener.
 */
package com.dallera.lzh.kotlin

import android.databinding.ObservableField
import com.dallera.lzh.utils.LogUtil
import top.talrator.utils.DateUtil
import java.util.Date

/**
 * beginTime and endTime are seconds, not milliseconds: they are compared with
 * DateUtil.currentSeconds and multiplied by 1000 before building a Date.
 */
class LimitTimeBuy(private val beginTime: Long, private val endTime: Long, val minPrice: String) {

    interface OnTimeUpListener {
        fun onTimeUp()
    }

    private var listener: OnTimeUpListener? = null

    /**
     * Becomes true only inside the remainingSeconds getter and is never reset.
     */
    var isFinished = false
        private set


    fun setListener(listener: OnTimeUpListener) {
        this.listener = listener
    }

    val daysText = ObservableField<String>()

    val minuteTens = ObservableField<String>()
    val minuteOnes = ObservableField<String>()

    val secondsTens = ObservableField<String>()
    val secondsOnes = ObservableField<String>()

    val hoursTens = ObservableField<String>()
    val hoursOnes = ObservableField<String>()

    fun hasBegun(): Boolean {
        return DateUtil.currentSeconds() >= beginTime
    }

    /**
     * Each compute call reads remainingSeconds separately. After the end, one refresh can
     * therefore call onTimeUp several times.
     */
    fun refresh() {
        LogUtil.log("===refresh===", "I am refreshing....")
        daysText.set(computeDaysText())
        minuteTens.set(computeMinuteTens())
        minuteOnes.set(computeMinuteOnes())
        secondsTens.set(computeSecondsTens())
        secondsOnes.set(computeSecondsOnes())
        hoursTens.set(computeHoursTens())
        hoursOnes.set(computeHoursOnes())
    }

    fun getStartTimeText(): String {
        return DateUtil.formatTime(beginTime.toString(), "HH:mm") ?: ""
    }

    /**
     * A positive count from DateUtil.daysBetween gives "N天后". Zero or a negative count gives "今天".
     */
    fun getStartDayText(): String {
        val days = DateUtil.daysBetween(Date(beginTime * 1000), Date())
        return if (days > 0) "$days" + "天后" else "今天"
    }

    // Seconds left until the end; once time is up the sale is marked finished and the listener is told
    private val remainingSeconds: Long
        get() {
            val now = DateUtil.currentSeconds()
            val value = endTime - now
            // Any value of zero or less is reported as 0, so every digit field shows 0 after the
            // end.
            if (value < 1) {
                isFinished = true
                listener?.onTimeUp()
                return 0
            }
            return value
        }

    private val remainingHours: Int
        get() = (remainingSeconds / 3600).toInt()


    private val minutePart
        get() = (remainingSeconds % 3600 / 60).toInt()

    private val secondPart
        get() = (remainingSeconds % 60).toInt()

    /**
     * Hours wrap at 24 because whole days appear separately in daysText. For example, 90061
     * seconds left gives 25 hours, so this method gives "0", computeHoursOnes gives "1", and
     * daysText shows one day.
     */
    private fun computeHoursTens(): String {
        return (remainingHours % 24 / 10).toString()
    }

    private fun computeHoursOnes(): String {
        return (remainingHours % 24 % 10).toString()
    }

    private fun computeMinuteTens(): String {
        return (minutePart / 10).toString()
    }

    private fun computeMinuteOnes(): String {
        return (minutePart % 10).toString()
    }

    private fun computeSecondsTens(): String  {
        return (secondPart / 10).toString()
    }

    private fun computeSecondsOnes(): String {
        return (secondPart % 10).toString()
    }

    /**
     * Shows a day count only from 24 hours left upward. Below that, the text carries only the
     * prefix.
     */
    private fun computeDaysText(): String {
        val remainingHours = remainingHours
        return if (remainingHours >= 24) "仅剩 ${remainingHours / 24}天" else "仅剩 "
    }

    /**
     * Equality and the hash use only the three constructor values. The listener and isFinished are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is LimitTimeBuy && beginTime == other.beginTime && endTime == other.endTime && minPrice == other.minPrice
    }

    override fun hashCode(): Int {
        var result = beginTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + minPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "LimitTimeBuy(begin=$beginTime, end=$endTime, minPrice=$minPrice)"
    }

}
