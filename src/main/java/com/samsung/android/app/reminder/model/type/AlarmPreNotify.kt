/*
 * Holds one pre-notification for a reminder and derives its alert time by shifting a base time
 * back by an offset and then forward by exactTime minutes in the system zone. updateAlertTime
 * recomputes the time and status together, while updateStatus only re-checks an existing alertTime
 * against the clock.
 */
package com.samsung.android.app.reminder.model.type

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

open class AlarmPreNotify(
        var id: Long,

        var reminderUuid: String,

        var offsetValue: Int,

        var offsetUnit: String,

        var exactTime: Long?,

        var alertTime: Long,

        var dismissTime: Long,

        var notificationTime: Long,

        var status: Int) {

    private fun getAlertTimeInMillis(alertTime: Long): Long {

        val zonedDateTime =
            Instant.ofEpochMilli(alertTime).atZone(ZoneId.systemDefault())

        // The unit match ignores case through lowercase(); for example offsetValue 2 with unit "H"
        // moves 10:00 to 08:00, exactTime 15 then gives 08:15, and an unknown unit skips the
        // shift.
        val timeBy = when (offsetUnit.lowercase()) {
            TimeUnits.YEAR -> zonedDateTime.minusYears(offsetValue.toLong())
            TimeUnits.MONTH -> zonedDateTime.minusMonths(offsetValue.toLong())
            TimeUnits.WEEK -> zonedDateTime.minusWeeks(offsetValue.toLong())
            TimeUnits.DAY -> zonedDateTime.minusDays(offsetValue.toLong())
            TimeUnits.HOUR -> zonedDateTime.minusHours(offsetValue.toLong())
            TimeUnits.MINUTE -> zonedDateTime.minusMinutes(offsetValue.toLong())
            else -> zonedDateTime
        }

        val plusMinutes = exactTime?.let {
            timeBy.plusMinutes(it)
        } ?: timeBy

        return plusMinutes.toInstant().toEpochMilli()
    }

    fun updateAlertTime(baseAlertTime: Long) {
        alertTime = getAlertTimeInMillis(baseAlertTime)
        // With the 1500 ms margin, now 10,000 and alertTime 12,000 gives ACTIVATED, while
        // alertTime 11,000 gives INACTIVATED.
        status = if (System.currentTimeMillis() + ALARM_MANAGER_TIME_MARGIN < alertTime)
            Status.ACTIVATED else Status.INACTIVATED
    }

    fun updateStatus() {
        status =
            if (alertTime < System.currentTimeMillis() + ALARM_MANAGER_TIME_MARGIN)
                Status.INACTIVATED else Status.ACTIVATED
    }

    object TimeUnits {
        const val YEAR = "y"
        /**
         * Month is "mo" so that it does not clash with minute "m".
         */
        const val MONTH = "mo"
        const val WEEK = "w"
        const val DAY = "d"
        const val HOUR = "h"
        const val MINUTE = "m"
    }

    object Status {
        const val INACTIVATED = 0
        const val ACTIVATED = 1
    }

    companion object {
        //When using AlarmManager, a margin of errors may happen.
        const val ALARM_MANAGER_TIME_MARGIN = 1500L

        const val TABLE_NAME = "alarm_pre_notify"
    }
}
