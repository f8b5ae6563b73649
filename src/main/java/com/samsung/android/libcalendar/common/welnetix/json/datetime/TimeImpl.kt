package com.samsung.android.libcalendar.common.welnetix.json.datetime

import time.TimeInfo

import androidx.annotation.Keep

import java.util.TimeZone

/**
 * Fields left out default to midnight in the device's default zone, read when each instance is
 * built.
 */
@Keep
class TimeImpl(
    override val hour: Int = 0,
    override val minute: Int = 0,
    override val second: Int = 0,
    override val timezone: String = TimeZone.getDefault().id
) : TimeInfo {

    override fun toString(): String {
        return "($hour:$minute:$second TZ:$timezone)"
    }
}
