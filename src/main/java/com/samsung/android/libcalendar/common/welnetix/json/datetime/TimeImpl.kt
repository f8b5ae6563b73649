/*
 * Stores an hour, minute and second with a timezone ID for TimeInfo. Omitted arguments default to
 * midnight in the device's default zone, read when the object is built.
 */
package com.samsung.android.libcalendar.common.welnetix.json.datetime

import time.TimeInfo

import androidx.annotation.Keep

import java.util.TimeZone

@Keep
class TimeImpl(
    private val hour: Int = 0,
    private val minute: Int = 0,
    private val second: Int = 0,
    private val timezone: String = TimeZone.getDefault().id
) : TimeInfo {

    override fun getHour(): Int = hour

    override fun getMinute(): Int = minute

    override fun getSecond(): Int = second

    override fun getTimezone(): String = timezone

    /**
     * Fields print without padding, e.g. "(9:5:0 TZ:UTC)".
     */
    override fun toString(): String {
        return "($hour:$minute:$second TZ:$timezone)"
    }
}
