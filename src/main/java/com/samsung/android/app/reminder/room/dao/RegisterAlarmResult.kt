/*
 * Immutable value holder that groups the results of registering alarms: the notification map, and
 * the next time, pre-notify, snooze and dates alarms with their lists. It also holds place and
 * occasion alarm lists and the next notification dates start time. Any field except
 * notificationList may be null.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmPreNotify
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates

data class RegisterAlarmResult(
    val notificationList: Map<*, *>,
    val nextTimeAlarm: AlarmTime?,
    val nextTimeAlarmList: List<*>?,
    val nextPreNotifyAlarm: AlarmPreNotify?,
    val nextPreNotifyAlarmList: List<*>?,
    val nextSnoozeAlarm: Alarm?,
    val placeAlarmList: List<*>?,
    val occasionAlarmList: List<*>?,
    val nextDates: Dates?,
    val nextDatesList: List<*>?,
    val nextNotificationDatesStartTime: Long?,
    val nextNotificationDatesList: List<*>?,
    val nextSnoozeDates: Dates?
)
