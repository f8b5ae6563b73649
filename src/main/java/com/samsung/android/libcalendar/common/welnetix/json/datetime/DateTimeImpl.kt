/*
 * Combines a date and a time with its timezone ID, built from seven separate values, into one
 * object. Each read-only property forwards to the inner DateImpl or TimeImpl. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.samsung.android.libcalendar.common.welnetix.json.datetime

import date.DateInfo
import time.TimeInfo

import androidx.annotation.Keep

@Keep
class DateTimeImpl(
    year: Int,
    month: Int,
    day: Int,
    hour: Int,
    minute: Int,
    second: Int,
    timezone: String
) {
    private val date: DateInfo = DateImpl(year, month, day)
    private val time: TimeInfo = TimeImpl(hour, minute, second, timezone)

    val timezoneID: String
        get() = time.timezone

    val year: Int
        get() = date.year

    val month: Int
        get() = date.month

    val monthDay: Int
        get() = date.day

    val hour: Int
        get() = time.hour

    val minute: Int
        get() = time.minute

    val second: Int
        get() = time.second

    override fun toString(): String {
        return "Date[$date] / Time[$time]"
    }
}
