/*
 * Chooses what a reminder notification says and which request type it uses.
 * getLatestNotificationItem picks, among the reminder's alarms and its dates, the one with the
 * largest notification time as read by getNotificationTime2. getNotificationType turns that item's
 * class into a request type code, and formatNotificationText uses that code to decide what
 * SubtitleFactory describes. getRequestTypeWithPreNotifyCheck swaps a caller's default type for 11
 * when an item has pre-notify and a notification time no later than its dismissed time.
 */
package com.samsung.android.app.reminder.ui.notification.util

import android.content.Context
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.BaseId
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import app.prefs2.DebugLog
import app.subtitle.SubtitleFactory

object ReminderNotificationUtils {

    @JvmStatic
    fun formatNotificationText(reminder: Reminder, context: Context, requestType: Int): String? {

        val eventType = reminder.eventType

        // Only event types 8 to 11 let the request type pick which part of the reminder is
        // described. Any other event type always gets a subtitle for the whole reminder.
        val subtitle = if (eventType == 8 || eventType == 10 || eventType == 9 || eventType == 11) {
            when (requestType) {
                1 -> SubtitleFactory.createSubtitleFor(context, reminder.alarmTime, false)
                2 -> SubtitleFactory.createSubtitleFor(context, reminder.alarmPlace, false)
                3 -> SubtitleFactory.createSubtitleFor(context, reminder.alarmOccasion, false)
                10 -> SubtitleFactory.createSubtitleFor(context, reminder.dates, false)
                // Request type 11 describes alarmTime for event types 8 and 10, and dates for
                // event types 9 and 11.
                11 -> {
                    if (eventType == 8 || eventType == 10) {
                        SubtitleFactory.createSubtitleFor(context, reminder.alarmTime, false)
                    } else if (eventType == 9 || eventType == 11) {
                        SubtitleFactory.createSubtitleFor(context, reminder.dates, false)
                    } else {
                        SubtitleFactory.createSubtitleFor(context, reminder, false)
                    }
                }
                else -> SubtitleFactory.createSubtitleFor(context, reminder, false)
            }
        } else {
            SubtitleFactory.createSubtitleFor(context, reminder, false)
        }

        return subtitle.toText()
    }

    @JvmStatic
    fun getLatestNotificationItem(reminder: Reminder): Any? {
        var latestNotificationItem: Any? = null
        // Because max starts at 0, items whose notification time is 0 or less are never picked,
        // and null is returned when no time is positive.
        var max = 0L

        val alarms = ArrayList<Any?>(reminder.alarmList)
        val dates = reminder.dates
        if (dates != null) {
            alarms.add(dates)
        }
        // Alarms are scanned before dates and the comparison is strict, so on a tie the earlier
        // item wins. For example, alarm times 100 and 300 plus dates at 300 return the alarm with
        // 300.
        for (baseId in alarms) {
            val currentNotificationTime =
                getNotificationTime2(
                    baseId
                )
            if (currentNotificationTime > max) {
                max = currentNotificationTime
                latestNotificationItem = baseId
            }
        }
        return latestNotificationItem
    }

    @JvmStatic
    fun getNotificationTime2(baseId: Any?): Long {
        // Null and any type other than Alarm or Dates count as time 0.
        return if (baseId is Alarm) {
            baseId.notificationTime
        } else if (baseId is Dates) {
            baseId.notificationTime
        } else {
            0L
        }
    }

    @JvmStatic
    fun getNotificationType(reminder:Reminder): Int {
        // Stays 1 when there is no latest item or when it is none of AlarmPlace, AlarmOccasion or
        // Dates. The codes 2, 3 and 10 are request types that formatNotificationText branches on.
        var notificationType = 1
        val baseIdLatest = getLatestNotificationItem(reminder)
        if (baseIdLatest != null) {
            if (baseIdLatest is AlarmPlace) {
                notificationType = 2
            } else if (baseIdLatest is AlarmOccasion) {
                notificationType = 3
            } else if (baseIdLatest is Dates) {
                notificationType = 10
            }
        }
        return notificationType
    }

    @JvmStatic
    fun getRequestTypeWithPreNotifyCheck(baseId: BaseId?, defaultType: Int): Int {
        val currentNotificationTime = getNotificationTime2(
            baseId
        )
        val dismissedTime =
            if (baseId is Alarm) baseId.dismissedTime else if (baseId is Dates) (baseId as Dates?)!!.dismissedTime else 0L
        val currentTime = System.currentTimeMillis()
        DebugLog.logWithTime(
            "getRequestTypeWithPreNotifyCheck ", currentNotificationTime,
            "ConditionTextUtil"
        )
        var isPreviousNotification = false
        // This is true exactly when the notification time is later than the dismissed time; the
        // comparison with the current time adds no further case.
        if (currentNotificationTime > dismissedTime && currentNotificationTime < currentTime || currentNotificationTime > dismissedTime) {
            isPreviousNotification = true
        }
        var noPreNotify = true
        // Returns 11 only when the notification time is at or before the dismissed time and the
        // item is an AlarmTime or Dates with pre-notify set. With dismissed time 800 and
        // pre-notify set, a notification time of 500 gives 11, while 900 gives defaultType.
        if (!isPreviousNotification && !if (baseId is AlarmTime) !(baseId as AlarmTime?)!!.hasPreNotify() else if (baseId is Dates) !(baseId as Dates?)!!.hasPreNotify() else true

        ) {
            noPreNotify = false
        }
        return if (noPreNotify) defaultType else 11
    }
}
