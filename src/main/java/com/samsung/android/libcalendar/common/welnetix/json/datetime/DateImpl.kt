package com.samsung.android.libcalendar.common.welnetix.json.datetime

import date.DateInfo

import androidx.annotation.Keep

/**
 * The date part of a DateTimeImpl, kept as given.
 */
@Keep
class DateImpl(
    override val year: Int,
    override val month: Int,
    override val day: Int
) : DateInfo {

    override fun toString(): String {
        return "($year-$month-$day)"
    }
}
