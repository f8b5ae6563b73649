/*
 * Posts notifications for the reminders returned by a broadcast's reminder query, then finishes
 * that broadcast's pending result. It first reads the active notifications into a map from numeric
 * tag to posted time. It then walks the reminders and, for each one, picks the alarm or date with
 * the latest notification time to choose a request type. Holiday exclusion may suppress a
 * reminder; otherwise a ReminderNotification is built from the earlier posted time and a repeat
 * flag read from the extras, and shown. pendingResult.finish is the last step, after every show
 * call.
 */
package app.reminder.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.service.notification.StatusBarNotification
import app.prefs2.DebugLog
import app.log2.Logger2
import app.reminder.notify.ReminderNotification
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.base.utils.PairPredicate
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.BaseId
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.notification.util.ReminderNotificationUtils

/**
 * Holds the handler that supplies the Context, the broadcast extras read by reminder uuid, and the
 * pending result that keeps the broadcast alive until onSuccess finishes it.
 */
class AlarmNotificationCallback(
    val receiver: AliveMissedAlarmHandler,
    val extras: Bundle,
    val pendingResult: BroadcastReceiver.PendingResult
) : ReminderListCallback {
    override fun onSuccess(list: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val list = list as List<Reminder?>?
        val remindList = list!!
        val context: Context = receiver.context
        // An empty list posts nothing but still reaches the finish call at the end.
        if (remindList.isEmpty()) {
            Logger2.logError("AlarmReceiver", "reminder is empty.")
        } else {
            var notificationCount = 0
            val activeNotifications2 = NotificationUtils.getActiveNotifications(context)
            // Builds (id, when) pairs from the active notifications, dropping any with no tag, a
            // non-numeric tag or a non-positive when. For example, tag "[17]" with when 1000 gives
            // (17, 1000), while tag "abc" gives nothing.
            val map = activeNotifications2?.mapNotNull { statusBarNotification: StatusBarNotification ->
                var rawTag = statusBarNotification.tag ?: return@mapNotNull null
                // Tags may be wrapped in brackets around the numeric id
                if (rawTag.length >= 2 && rawTag.startsWith("[") && rawTag.endsWith("]")) {
                    rawTag = rawTag.substring(1, rawTag.length - 1)
                }
                val tag = rawTag.toIntOrNull()
                val `when` = statusBarNotification.notification.`when`
                val time = if (`when` <= 0) null else `when`
                if (tag == null || time == null) {
                    return@mapNotNull null
                }
                val i = tag
                val notificationTag = statusBarNotification.tag
                Logger2.logInfo(
                    "AlarmReceiver",
                    "active notification tag: " + notificationTag + ", when: " + time
                )
                Pair(i, time)
            }
            // When several notifications share one id, toMap keeps the last pair. A null result
            // from getActiveNotifications gives an empty map.
            val notiTimeMap: Map<Int, Long> =
                if (map == null) emptyMap() else map.toMap()
            // Created at most once, on the first reminder that needs a holiday test, and reused
            // for every later reminder.
            var predicate: PairPredicate? = null
            alarmLoop@ for (reminder in remindList) {
                // At most 50 notifications are shown per call; reminders that are completed or
                // skipped for a holiday do not count toward the cap.
                if (notificationCount >= 50) {
                    break
                }
                // Reminders with itemStatus 2 are logged as completed and never shown.
                if (reminder!!.itemStatus == 2) {
                    Logger2.logError("AlarmReceiver", "reminder already completed.")
                } else {
                    // The candidates are every alarm plus the reminder's Dates, when present.
                    val alarms: ArrayList<Any?> = ArrayList()
                    alarms.addAll(reminder.alarmList)
                    val dates = reminder.dates
                    if (dates != null) {
                        alarms.add(dates)
                    }
                    // Pick the event with the latest notification time
                    val it: Iterator<Any?> = alarms.iterator()
                    var maxElem: Any? = null
                    if (it.hasNext()) {
                        maxElem = it.next()
                        var maxValue = ReminderNotificationUtils.getNotificationTime2(
                            maxElem
                        )
                        while (it.hasNext()) {
                            val e: Any? = it.next()
                            val v = ReminderNotificationUtils.getNotificationTime2(e)
                            // The strict comparison keeps the first of equal times, so times 100,
                            // 300, 300 pick the first 300 entry.
                            if (maxValue < v) {
                                maxElem = e
                                maxValue = v
                            }
                        }
                    }
                    Logger2.logInfo("ConditionTextUtil", "latestNotifiedEvent $maxElem")
                    // With no candidates, maxElem stays null and the request type falls through to
                    // 1.
                    val requestType: Int = if (maxElem is AlarmTime) {
                        ReminderNotificationUtils.getRequestTypeWithPreNotifyCheck(maxElem as BaseId, 1)
                    } else if (maxElem is AlarmPlace) {
                        2
                    } else if (maxElem is AlarmOccasion) {
                        3
                    } else if (maxElem is Dates) {
                        ReminderNotificationUtils.getRequestTypeWithPreNotifyCheck(maxElem as BaseId, 10)
                    } else {
                        1
                    }
                    DebugLog.logValue(requestType, "requestType ", "AlarmReceiver")
                    val isHolidayEnabled = HolidayHelper.shouldShowHoliday(requestType, context)
                    if (isHolidayEnabled) {
                        // Holiday lookups run only when some alarm or the dates have holiday
                        // exclusion enabled.
                        val anyHolidayExcluded =
                            reminder.alarmList.any { it.isHolidayExclusionEnabled } ||
                                reminder.dates?.isHolidayExclusionEnabled == true
                        if (anyHolidayExcluded) {
                            val holidayPredicate =
                                predicate ?: HolidayHelper.createHolidayHelper().also {
                                    predicate = it
                                }
                            var eventTime: Long = 0
                            // Only request types 1 and 10 get an event time. Any other type leaves
                            // 0, which skips the holiday test so the notification is shown.
                            eventTime = when (requestType) {
                                1 -> {
                                    reminder.alarmTime?.remindTime ?: 0L
                                }

                                10 -> {
                                    val reminderDates = reminder.dates
                                    if (reminderDates != null) {
                                        HolidayHelper.toLocalNoonMillis(
                                            reminderDates.startTime,
                                            reminderDates.allDay
                                        )
                                    } else {
                                        0L
                                    }
                                }

                                else -> {
                                    0L
                                }
                            }
                            if (eventTime > 0) {
                                val holidayInfo =
                                    HolidayHelper.getHolidayInfoForTime(context, eventTime)
                                Logger2.logInfo(
                                    "AlarmReceiver",
                                    "attachAliveMissedAlarmNotification holidayInfo $holidayInfo"
                                )
                                val key = HolidayHelper.getHolidayExclusion(reminder, requestType)
                                val isHoliday = holidayPredicate.test(key, holidayInfo)
                                // A holiday match skips this reminder without counting it.
                                if (isHoliday) {
                                    continue
                                }
                            }
                        }
                    }
                    // This is null when no active notification carries this reminder's id.
                    val lastNotiResult = notiTimeMap.get(reminder.id)
                    // Bundle.getBoolean returns false for an absent uuid, so repeat stays 0; a
                    // true value sets repeat to 2.
                    val key = extras.getBoolean(reminder.uuid)
                    var repeat = 0
                    if (key) {
                        repeat = 0 or 2
                    }
                    val reminderNotification = ReminderNotification(
                        receiver.context,
                        reminder,
                        repeat,
                        requestType,
                        lastNotiResult
                    )
                    reminderNotification.show()
                    notificationCount++
                }
            }
        }
        Logger2.logError("AlarmReceiver", "getReminder onSuccess")
        // This ends the broadcast's asynchronous work and runs after all show calls, on both the
        // empty and non-empty paths.
        pendingResult.finish()
    }
}
