/*
 * Re-registers all reminder alarms in one pass. It reads the run's flags from the setup's listener
 * and derives several time bases from the event manager's last updated time. Then it runs a single
 * blocking database query that also receives expiry and pre-notify callbacks. The query's
 * RegisterAlarmResult then drives, flag by flag, the cancelling and re-setting of time, snooze,
 * pre-notify, place, occasion and date alarms. Last, the notification map is dispatched.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import androidx.room.util.performBlocking
import app.calendar.notify.DateNotifyUtils
import app.log2.AppLogger
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.room.dao.ReminderDetailQuery as AlarmCheckInfo
import com.samsung.android.app.reminder.room.dao.RegisterAlarmResult
import java.time.ZonedDateTime
import java.util.Calendar

/**
 * All work happens synchronously inside run, so the calling thread waits for the database query as
 * well as the scheduling calls.
 */
class AlarmSetupTask(val params: AlarmSetupContext) : Runnable {

    override fun run() {
        val setup = params
        val eventManager = setup.eventManager
        val context = setup.context
        // The cast throws if the listener is not RestoreFlags; every branch below is switched by
        // these flags.
        val flags = setup.listener as RestoreFlags
        // When hasSnooze is false both permissions count as not granted without asking; these two
        // booleans later decide whether place and occasion alarms are set or marked as failed.
        val backgroundLocationGranted = flags.hasSnooze &&
            context.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED
        val bluetoothGranted = flags.hasSnooze &&
            context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED

        AppLogger.logInfo(
            "RegisterEvent",
            "RegisterEvent " + flags.hasLocation + ", " + flags.hasDate + ", " + flags.hasRepeat + ", " +
                flags.hasSnooze + ", " + flags.hasDismiss + ", " + flags.hasNotify
        )

        val baseTime: Long
        val nextDateAlarmStartTime: Long
        val notifyDateAlarmStartTime: Long
        val notifyDatesStartTime: Long
        val dateBaseTime: Long
        // A location-only run without date or dismiss work needs no time bases, so all five stay
        // 0.
        if (flags.hasLocation && !flags.hasDate && !flags.hasDismiss) {
            baseTime = 0L
            nextDateAlarmStartTime = 0L
            notifyDateAlarmStartTime = 0L
            notifyDatesStartTime = 0L
            dateBaseTime = 0L
        } else {
            baseTime = eventManager.getLastUpdatedTime()
            nextDateAlarmStartTime = Dates.getNextDateAlarmUtcBaseTime(baseTime)
            if (flags.hasDismiss) {
                // Only the dismiss case gets notify start times: one is derived from the fixed
                // -9999 input and one from baseTime, each shifted by 1500.
                notifyDateAlarmStartTime = Dates.getNextDateAlarmUtcBaseTime(-9999L) + 1500L
                notifyDatesStartTime = Dates.getNextDateAlarmUtcBaseTime(baseTime) + 1500L
            } else {
                notifyDateAlarmStartTime = 0L
                notifyDatesStartTime = 0L
            }
            // When dates are off and baseTime is -9999, no date base is computed and it stays 0.
            if (!flags.hasDate && baseTime == -9999L) {
                dateBaseTime = 0L
            } else {
                // baseTime is scaled by 60000, so it counts minutes; e.g. baseTime -540 gives
                // start of today plus 32400000 ms, i.e. 09:00, and at 08:00 that is still ahead,
                // so it becomes yesterday 09:00.
                var startOfToday = DateNotifyUtils.getStartOfToday() - baseTime * 60000L
                // Never point to a start time in the future; fall back to the previous day
                if (startOfToday > System.currentTimeMillis()) {
                    startOfToday -= 86400000L
                }
                dateBaseTime = startOfToday
            }
        }

        AppLogger.logInfo(
            "RegisterEvent",
            "RegisterEvent " + baseTime + ", " + nextDateAlarmStartTime + ", " + notifyDateAlarmStartTime + ", " +
                notifyDatesStartTime + ", " + dateBaseTime
        )

        val alarmDao = setup.alarmDao
        // Runs the query synchronously on the alarm database, not read-only and inside a
        // transaction. It passes all flags, both permission results, the time bases and callbacks
        // for expiring alarm times and dates, updating pre-notify status and refreshing
        // pre-notifies. The cast throws if another type comes back.
        val result = performBlocking(
            alarmDao.database, false, true,
            AlarmCheckInfo(
                alarmDao, setup.dateDao, flags.hasLocation, flags.hasDate, flags.hasRepeat, flags.hasSnooze,
                backgroundLocationGranted, flags.hasSnooze, bluetoothGranted, flags.hasDismiss, flags.hasNotify,
                flags.timestamp, baseTime, nextDateAlarmStartTime, notifyDateAlarmStartTime, notifyDatesStartTime,
                dateBaseTime, AlarmTimeCallback(), DatesCallback(), PreNotifyUpdater(), AlarmTimeNotifier(setup),
                DatesHandler(setup, 0)
            )
        ) as RegisterAlarmResult

        // A location run dispatches an empty map; otherwise the query's notification list is
        // passed through to the final dispatch.
        val notificationMap: Map<*, *> = if (!flags.hasLocation) {
            AppLogger.logInfo("RegisterEvent", "notification List size " + result.notificationList.size)
            result.notificationList
        } else {
            emptyMap<Any, Any>()
        }

        if (flags.hasDate) {
            // Logging only: the second line subtracts the current zone offset, e.g. an offset of 9
            // hours removes 32400000 ms.
            AppLogger.logWithTime("RegisterEvent", nextDateAlarmStartTime, "clearMissedDates ")
            AppLogger.logWithTime(
                "RegisterEvent",
                nextDateAlarmStartTime - ZonedDateTime.now().offset.totalSeconds * 1000L,
                "clearMissedDates - ZonedDateTime.now().getOffset().getTotalSeconds() * 1000 "
            )
            AppLogger.logWithTime("RegisterEvent", dateBaseTime, "dateBaseTime")
        }

        val hasRepeat = flags.hasRepeat
        val hasDismiss = flags.hasDismiss
        val hasSnooze = flags.hasSnooze
        AppLogger.logInfo("RegisterEvent", "setAllAlarm " + hasRepeat + ", " + hasSnooze)

        // hasRepeat controls time and snooze alarms; each is cancelled before anything is set, so
        // a run with no next alarm leaves none pending.
        if (hasRepeat) {
            // A null list becomes empty; the unchecked cast assumes the query returns UUID
            // strings.
            val uuidList = (result.nextTimeAlarmList ?: emptyList<String>()) as List<String>
            val nextTimeAlarm = result.nextTimeAlarm
            val alarmContext = eventManager.context
            AppLogger.logInfo("EventManager", "setNextTimeAlarm with query data")
            ReminderUtils3.cancelTimeAlarm(alarmContext)
            if (nextTimeAlarm == null) {
                AppLogger.logInfo("EventManager", "nextAlarm null: No more activated alarmTime")
            } else {
                AppLogger.logInfo("EventManager", "setNextTimeAlarm for " + uuidList.size + " reminders")
                // Only the first three UUIDs are logged, but the whole list goes to setTimeAlarm
                // together with the next alarm's alert time.
                uuidList.stream().limit(3L).forEach(NextTimeAlarmLogger()::invoke)
                ReminderUtils3.setTimeAlarm(alarmContext, nextTimeAlarm.alertTime, uuidList)
            }

            val nextSnoozeAlarm = result.nextSnoozeAlarm
            AppLogger.logInfo("EventManager", "setNextSnoozeAlarm with query data")
            SnoozeAlarmUtils.cancelSnoozeAlarm(alarmContext)
            if (nextSnoozeAlarm != null) {
                AppLogger.logInfo("EventManager", "setNextSnoozeAlarm !!!")
                SnoozeAlarmUtils.setSnoozeAlarmFor(alarmContext, nextSnoozeAlarm)
            }
        }

        // Pre-notify alarms are reset when repeat or dismiss is on, with the query's next
        // pre-notify alarm, which may be null, and its UUIDs.
        if (hasRepeat || hasDismiss) {
            eventManager.setNextPreNotifyAlarmWithData(
                result.nextPreNotifyAlarm,
                (result.nextPreNotifyAlarmList ?: emptyList<String>()) as List<String>
            )
        }

        // With a null or empty place list, nothing is scheduled and the stored failure flag keeps
        // its old value.
        if (hasSnooze) {
            val placeAlarmList = result.placeAlarmList
            if (placeAlarmList != null && !placeAlarmList.isEmpty()) {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                // Without background location permission no geofence is set and
                // has_failed_geofence_alarm is stored as true; a run that schedules them stores
                // false.
                if (!backgroundLocationGranted) {
                    sharedPreferences?.edit()?.putBoolean("has_failed_geofence_alarm", true)?.apply()
                } else {
                    AppLogger.logInfo("RegisterEvent", "placeAlarmList size is " + placeAlarmList.size)
                    for (place: AlarmPlace in placeAlarmList as List<AlarmPlace>) {
                        PlaceAlarmScheduler.setPlaceAlarm(context, place)
                    }
                    sharedPreferences?.edit()?.putBoolean("has_failed_geofence_alarm", false)?.apply()
                }
            }

            val occasionAlarmList = result.occasionAlarmList
            if (occasionAlarmList != null && !occasionAlarmList.isEmpty()) {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                // The occasion branch mirrors the place branch, but it is gated by the Bluetooth
                // connect permission and uses has_failed_occasion_alarm.
                if (!bluetoothGranted) {
                    sharedPreferences?.edit()?.putBoolean("has_failed_occasion_alarm", true)?.apply()
                } else {
                    AppLogger.logInfo("RegisterEvent", "occasionAlarmList size is " + occasionAlarmList.size)
                    for (occasion: AlarmOccasion in occasionAlarmList as List<AlarmOccasion>) {
                        OccasionAlarmScheduler.setOccasionAlarm(context, occasion)
                    }
                    sharedPreferences?.edit()?.putBoolean("has_failed_occasion_alarm", false)?.apply()
                }
            }
        }

        // Date alarms depend on hasDismiss, the same flag that produced the notify start times.
        val setDateAlarm = flags.hasDismiss
        AppLogger.logInfo("RegisterEvent", "setDateAlarm " + setDateAlarm)
        if (setDateAlarm) {
            val uuidList = (result.nextDatesList ?: emptyList<String>()) as List<String>
            val notificationDatesList = (result.nextNotificationDatesList ?: emptyList<String>()) as List<String>
            val nextDates = result.nextDates
            val nextNotificationTime = result.nextNotificationDatesStartTime
            val dateContext = eventManager.context
            AppLogger.logInfo("EventManager", "setNextDateAlarm with query data")
            // With no next dates, a broadcast PendingIntent with the same action and request code
            // 10 is rebuilt so that AlarmManager can cancel the matching pending alarm.
            if (nextDates == null) {
                AppLogger.logInfo("EventManager", "nextDates null: No more activated Dates")
                val alarmManager = dateContext.getSystemService("alarm") as AlarmManager
                val intent = AccountUtils.createAlarmReceiverIntent(dateContext)
                intent.action = "com.samsung.android.app.reminder.action.EVENT_DATE_ALARM_EXPIRED"
                AppLogger.logInfo("DateAlarm", "cancelDateAlarm - " + intent.action)
                alarmManager.cancel(PendingIntent.getBroadcast(dateContext, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            } else {
                AppLogger.logInfo("EventManager", "setNextDateAlarm for " + uuidList.size + " reminders")
                uuidList.stream().limit(3L).forEach(NextDateAlarmLogger()::invoke)
                // Only three UUIDs are logged; setDateAlarm gets all of them with the next start
                // time.
                ReminderAlarmUtils.setDateAlarm(dateContext, nextDates.nextStartTime, uuidList)
            }

            val now = Calendar.getInstance()
            // Calendar fields 11 and 12 are hour of day and minute, so 10:30 gives 37800000; with
            // baseTime -540 the logged check 37800000 > 32400000 is true.
            val nowMillis = now.get(11) * 3600000L + now.get(12) * 60000L
            AppLogger.logInfo("EventManager", "isAlarmTimePassed: " + (nowMillis > -1 * baseTime * 60000L))

            // A null time and a time of 0 both count as no notification, so the notification alarm
            // is cancelled the same way with its own action.
            if (nextNotificationTime != null && nextNotificationTime != 0L) {
                AppLogger.logInfo(
                    "EventManager",
                    "setNextDateAlarm for notification " + notificationDatesList.size + " reminders"
                )
                notificationDatesList.stream().limit(3L).forEach(DateNotificationAlarmLogger()::invoke)
                // baseTime is passed along with the notification time and the full list of
                // notification UUIDs.
                ReminderAlarmUtils.setDateNotificationAlarm(dateContext, nextNotificationTime, baseTime, notificationDatesList)
            } else {
                AppLogger.logInfo("EventManager", "nextNotificationDatesByNextStartTime null: No more activated Dates")
                val alarmManager = dateContext.getSystemService("alarm") as AlarmManager
                val intent = AccountUtils.createAlarmReceiverIntent(dateContext)
                intent.action = "com.samsung.android.app.reminder.action.EVENT_DATE_NOTIFICATION_ALARM_EXPIRED"
                AppLogger.logInfo("DateAlarm", "cancelDateAlarm - " + intent.action)
                alarmManager.cancel(PendingIntent.getBroadcast(dateContext, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }

            val nextSnoozeDates = result.nextSnoozeDates
            AppLogger.logInfo("EventManager", "setNextDateSnoozeAlarm with query data")
            // The date snooze alarm is always cancelled and is re-set only for a non-null next
            // snooze date, using its reminder UUID and snooze time.
            SnoozeAlarmUtils2.cancelDateSnoozeAlarm(dateContext)
            if (nextSnoozeDates != null) {
                AppLogger.logInfo("EventManager", "setNextDatesSnoozeAlarm !!!")
                val snoozeTime = nextSnoozeDates.snoozeTime
                SnoozeAlarmUtils2.setDateSnoozeAlarm(dateContext, nextSnoozeDates.reminderUuid, snoozeTime)
            }
        }

        // Reports true with the notification map through the use case's dispatch; an exception
        // anywhere above skips this call.
        setup.dispatch(true, NotificationMapHolder(notificationMap))
    }
}
