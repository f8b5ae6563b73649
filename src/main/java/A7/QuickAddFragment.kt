/*
 * Schedules the next time, pre-notify, date, date-notification and snooze alarms from reminder
 * tables read through the provider passed in. The time, pre-notify and date paths query for the
 * earliest qualifying timestamp after a threshold. They then gather every reminder uuid sharing
 * that exact timestamp and hand the time and uuid list to a scheduling helper. The two snooze
 * paths pick a single row instead. The companion helpers return null when a column is absent from
 * the cursor, so each caller checks for null before using a value.
 */
package A7

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.database.Cursor
import com.samsung.android.app.reminder.model.type.Dates
import app.prefs2.DebugLog
import app.log2.AppLogger
import app.reminder.provider.ReminderRoomProvider
import moneta.parcel.ErrorLogger
import java.util.ArrayList
import java.util.HashSet

/**
 * Every query goes through the database passed in; the inherited context is used for system
 * services and pending intents.
 */
class QuickAddFragment(
    context: Context,
    @JvmField val database: ReminderRoomProvider
) : ContextTask(context) {

    companion object {
        @JvmStatic
        fun getLongOrNull(cursor: Cursor, columnName: String): Long? {
            // getColumnIndex returns -1 for a column missing from the projection, which is mapped
            // to null instead of throwing.
            val index = cursor.getColumnIndex(columnName)
            return if (index != -1) cursor.getLong(index) else null
        }

        @JvmStatic
        fun getReminderUuid(cursor: Cursor): String? {
            val index = cursor.getColumnIndex("reminder_uuid")
            return if (index != -1) cursor.getString(index) else null
        }
    }

    /**
     * Returns the row of the table named by eventType with the smallest snooze_time strictly after
     * currentTime. LIMIT is appended inside the sort argument. The result is null when there is no
     * row or when either the time or the uuid column is missing.
     */
    fun findNextSnooze(currentTime: Long, eventType: String): TimedValue? {
        database.queryReminders(eventType, null, "snooze_time > ?", arrayOf(currentTime.toString()), "snooze_time ASC LIMIT 1").use { cursor ->
            if (cursor.count == 0) {
                return null
            }
            // A fresh cursor sits before the first row, so this move is needed before reading
            // columns.
            cursor.moveToNext()
            val snoozeTime = getLongOrNull(cursor, "snooze_time")
            val reminderUuid = getReminderUuid(cursor)
            if (snoozeTime != null && reminderUuid != null) {
                return TimedValue().apply {
                    timestamp = snoozeTime
                    name = reminderUuid
                }
            }
        }
        return null
    }

    fun setNextDateAlarm() {
        AppLogger.logInfo("ProviderEventManager", "setNextDateAlarm RoomProvider")
        val lastUpdatedTime = getLastUpdatedTime()

        // Date rows must start after the helper's base time plus 1500 ms to count as the next date
        // alarm.
        val nextDate = Dates.getNextDateAlarmUtcBaseTime(-9999L) + 1500
        // -1 marks that no active date was found; a missing next_start_time column also maps to
        // -1.
        var nextDates = -1L
        database.queryReminders("dates", null, "event_status = 1 AND next_start_time > ?", arrayOf(nextDate.toString()), "next_start_time ASC LIMIT 1").use { cursor ->
            if (cursor.count != 0) {
                cursor.moveToNext()
                nextDates = getLongOrNull(cursor, "next_start_time") ?: -1L
            }
        }
        // With no active date left, the pending date broadcast is cancelled. Request code 10 and
        // the action must match those used when it was set, or the cancel matches nothing.
        if (nextDates < 0) {
            AppLogger.logInfo("ProviderEventManager", "nextDates null: No more activated Dates")
            val alarmManager = context.getSystemService("alarm") as AlarmManager
            val intent = AlarmIntentFactory.createAlarmReceiverIntent(context)
            intent.setAction("com.samsung.android.app.reminder.action.EVENT_DATE_ALARM_EXPIRED")
            ErrorLogger.log("cancelDateAlarm - ", intent.action, "DateAlarm")
            alarmManager.cancel(PendingIntent.getBroadcast(context, 10, intent, 201326592))
        } else {
            val array = mutableListOf<String>()
            // This collects every active date at exactly nextDates, so reminders with the same
            // start share one alarm. For rows at 5000, 5000 and 8000, nextDates is 5000 and two
            // uuids are collected.
            database.queryReminders("dates", null, "event_status = 1 AND next_start_time = ?", arrayOf(nextDates.toString()), null).use { cursor2 ->
                if (cursor2.count != 0) {
                    while (cursor2.moveToNext()) {
                        getReminderUuid(cursor2)?.let {
                            array.add(it)
                        }
                    }
                }
            }
            AppLogger.logDebug("ProviderEventManager", "setNextDateAlarm for " + array.size + " reminders")
            // Only the first three uuids are logged, however many are scheduled.
            array.stream().limit(3L).forEach(DateAlarmLogger()::invoke)
            ReminderAlarmUtils.setDateAlarm(context, nextDates, array)
        }

        // The notification alarm is computed independently of the date alarm above, using the last
        // updated time as its base.
        val nextAlarmTime = Dates.getNextDateAlarmUtcBaseTime(getLastUpdatedTime()) + 1500L
        var nextEventTime = Long.MAX_VALUE
        // Rows whose reminder has item_status 2 are skipped. Because this is a LEFT JOIN, a date
        // with no matching reminder has a NULL item_status, and NULL != 2 is not true in SQL, so
        // that row is skipped as well.
        database.rawQuery("SELECT * FROM dates LEFT JOIN reminder ON dates.reminder_uuid = reminder.uuid WHERE next_start_time > ? AND item_status != 2 ORDER BY next_start_time ASC LIMIT 1", arrayOf(nextAlarmTime.toString())).use { cursor ->
            if (cursor.count != 0) {
                cursor.moveToNext()
                nextEventTime = getLongOrNull(cursor, "next_start_time") ?: Long.MAX_VALUE
            }
        }

        // Long.MAX_VALUE marks that no later start_time was found, matching the sentinel for
        // nextEventTime.
        var nextStartTime = Long.MAX_VALUE
        database.rawQuery("SELECT * FROM dates LEFT JOIN reminder ON dates.reminder_uuid = reminder.uuid WHERE start_time > ? AND item_status != 2 ORDER BY start_time ASC LIMIT 1", arrayOf(nextAlarmTime.toString())).use { cursor ->
            if (cursor.count != 0) {
                cursor.moveToNext()
                nextStartTime = getLongOrNull(cursor, "start_time") ?: Long.MAX_VALUE
            }
        }

        // The notification broadcast is cancelled only when neither next_start_time nor start_time
        // yields a future row.
        if (nextStartTime == Long.MAX_VALUE && nextEventTime == Long.MAX_VALUE) {
            AppLogger.logInfo("ProviderEventManager", "nextStartTime null: No more activated Dates")
            val alarmManager2 = context.getSystemService("alarm") as AlarmManager
            val intent2 = AlarmIntentFactory.createAlarmReceiverIntent(context)
            intent2.setAction("com.samsung.android.app.reminder.action.EVENT_DATE_NOTIFICATION_ALARM_EXPIRED")
            ErrorLogger.log("cancelDateAlarm - ", intent2.action, "DateAlarm")
            alarmManager2.cancel(PendingIntent.getBroadcast(context, 10, intent2, 201326592))
        } else {
            // The earlier of the two candidates wins: start 7000 and next start 9000 give nextTime
            // 7000.
            val nextTime = minOf(nextStartTime.toDouble(), nextEventTime.toDouble()).toLong()
            // A set is used because one reminder can match both the next_start_time and the
            // start_time queries below and must be scheduled once. Its iteration order decides
            // which three uuids get logged.
            val array2 = HashSet<String>()

            database.rawQuery("SELECT reminder_uuid FROM dates LEFT JOIN reminder ON dates.reminder_uuid = reminder.uuid WHERE next_start_time = ? AND item_status != 2", arrayOf(nextTime.toString())).use { cursor2 ->
                if (cursor2.count != 0) {
                    while (cursor2.moveToNext()) {
                        getReminderUuid(cursor2)?.let { array2.add(it) }
                    }
                }
            }

            database.rawQuery("SELECT reminder_uuid FROM dates LEFT JOIN reminder ON dates.reminder_uuid = reminder.uuid WHERE start_time = ? AND item_status != 2", arrayOf(nextTime.toString())).use { cursor2 ->
                if (cursor2.count != 0) {
                    while (cursor2.moveToNext()) {
                        getReminderUuid(cursor2)?.let { array2.add(it) }
                    }
                }
            }

            AppLogger.logDebug("ProviderEventManager", "setNextDateAlarm for notification " + array2.size + " reminders")
            array2.stream().limit(3L).forEach(AlarmMapLogFunction(0)::invoke)
            // lastUpdatedTime is the value read at the start of this method, before any of the
            // queries ran.
            ReminderAlarmUtils.setDateNotificationAlarm(context, nextTime, lastUpdatedTime, ArrayList(array2))
        }
    }

    /**
     * The existing date snooze alarm is cancelled first, so when no future snooze exists none
     * stays pending. The earliest future snooze_time in dates is then set with its uuid.
     */
    fun setNextDateSnoozeAlarm() {
        AppLogger.logInfo("ProviderEventManager", "setNextDateSnoozeAlarm roomProvider")
        DateSnoozeAlarmUtils.cancelDateSnoozeAlarm(context)
        var next: TimedValue? = null
        database.queryReminders("dates", null, "snooze_time > ?", arrayOf(System.currentTimeMillis().toString()), "snooze_time ASC LIMIT 1").use { cursor ->
            if (cursor.count != 0) {
                cursor.moveToNext()
                val snoozeTime = getLongOrNull(cursor, "snooze_time")
                val reminderUuid = getReminderUuid(cursor)
                if (snoozeTime != null && reminderUuid != null) {
                    next = TimedValue(reminderUuid, 10, snoozeTime)
                }
            }
        }
        next?.let {
            DebugLog.logTimed("setNextDateSnoozeAlarm !!! ", it.timestamp, "ProviderEventManager")
            // name cannot be null here because next is only built from a non-null reminderUuid.
            DateSnoozeAlarmUtils.setDateSnoozeAlarm(context, it.name!!, it.timestamp)
        }
    }

    fun setNextPreNotifyAlarm() {
        AppLogger.logInfo("EventManager", "setNextPreNotifyAlarm RoomProvider")
        AppLogger.logInfo("PreNotifyAlarm", "cancelPreNotifyAlarm")
        // The safe cast means a missing alarm service skips the cancel instead of throwing.
        val alarmManager = context.getSystemService("alarm") as? AlarmManager
        val intent = AlarmIntentFactory.createAlarmReceiverIntent(context)
        intent.setAction("com.samsung.android.app.reminder.action.EVENT_PRE_TIME_ALARM_EXPIRED")
        // The pre-notify broadcast is cancelled before querying, so the else branch below is the
        // only place a new one is set.
        val broadcast = PendingIntent.getBroadcast(context, 0, intent, 201326592)
        alarmManager?.cancel(broadcast)

        // Only alerts more than 1500 ms in the future are picked up.
        val now = System.currentTimeMillis() + 1500
        var nextAlert = -1L
        database.queryReminders("alarm_pre_notify", null, "status = 1 AND alert_time > ?", arrayOf(now.toString()), "alert_time ASC LIMIT 1").use { cursor ->
            if (cursor.count != 0) {
                cursor.moveToNext()
                nextAlert = getLongOrNull(cursor, "alert_time") ?: -1L
            }
        }

        if (nextAlert < 0) {
            AppLogger.logInfo("EventManager", "setNextPreNotifyAlarm null: No more activated alarmTime")
        } else {
            val array = mutableListOf<String>()
            // This gathers every active pre-notify row at the chosen alert_time so they fire
            // together.
            database.queryReminders("alarm_pre_notify", null, "status = 1 AND alert_time = ?", arrayOf(nextAlert.toString()), null).use { cursor2 ->
                if (cursor2.count != 0) {
                    while (cursor2.moveToNext()) {
                        getReminderUuid(cursor2)?.let { array.add(it) }
                    }
                }
            }
            AppLogger.logDebug("EventManager", "setNextPreAlarm for " + array.size + " reminders")
            array.stream().limit(3L).forEach(PreAlarmLogger()::invoke)
            PreNotifyAlarmUtils.schedulePreNotifyAlarm(context, nextAlert, array)
        }
    }

    /**
     * Takes the earliest future snooze across the alarm, location and occasion tables and sets one
     * snooze alarm for it. The old snooze alarm is cancelled first.
     */
    fun setNextSnoozeAlarm() {
        AppLogger.logInfo("ProviderEventManager", "setNextSnoozeAlarm roomProvider")
        SnoozeAlarmUtils.cancelSnoozeAlarm(context)
        val currentTime = System.currentTimeMillis()
        var candidate: TimedValue? = null
        var minTime = Long.MAX_VALUE
        // Type follows the event table: 1 alarm, 2 location, 3 occasion
        var type = 0

        findNextSnooze(currentTime, "alarm_event")?.let {
            if (it.timestamp < Long.MAX_VALUE) {
                minTime = it.timestamp
                candidate = it
                type = 1
            }
        }

        findNextSnooze(currentTime, "location_event")?.let {
            // The comparison is strict, so on a tie the earlier-checked table keeps the slot.
            // Alarm at 9000, location at 7000 and occasion at 7000 select location with type 2.
            if (it.timestamp < minTime) {
                minTime = it.timestamp
                candidate = it
                type = 2
            }
        }

        findNextSnooze(currentTime, "occasion_event")?.let {
            if (it.timestamp < minTime) {
                minTime = it.timestamp
                candidate = it
                type = 3
            }
        }

        if (minTime < Long.MAX_VALUE) {
            // The winner is rebuilt with the chosen type, which setSnoozeAlarm then reads back as
            // count.
            candidate = TimedValue(candidate?.name, type, minTime)
        }

        candidate?.let {
            DebugLog.logTimed("setNextSnoozeAlarm !!! ", it.timestamp, "ProviderEventManager")
            SnoozeAlarmUtils.setSnoozeAlarm(it.count, it.timestamp, context, it.name)
        }
    }

    /**
     * Works like setNextPreNotifyAlarm but reads alarm_event rows filtered by event_status. Here
     * the cast is unchecked, so a missing alarm service throws.
     */
    fun setNextTimeAlarm() {
        AppLogger.logInfo("ProviderEventManager", "setNextTimeAlarm RoomProvider")
        AppLogger.logInfo("TimeAlarm", "cancelTimeAlarm")
        val alarmManager = context.getSystemService("alarm") as AlarmManager
        val intent = AlarmIntentFactory.createAlarmReceiverIntent(context)
        intent.setAction("com.samsung.android.app.reminder.action.EVENT_TIME_ALARM_EXPIRED")
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, 201326592))

        val now = System.currentTimeMillis() + 1500
        var nextAlert = -1L
        database.queryReminders("alarm_event", null, "event_status = 1 AND alert_time > ?", arrayOf(now.toString()), "alert_time ASC LIMIT 1").use { cursor ->
            if (cursor.count != 0) {
                cursor.moveToNext()
                nextAlert = getLongOrNull(cursor, "alert_time") ?: -1L
            }
        }

        // No cancel is needed on this branch, because the time alarm was already cancelled above.
        if (nextAlert < 0) {
            AppLogger.logInfo("ProviderEventManager", "nextAlarm null: No more activated alarmTime")
        } else {
            val array = mutableListOf<String>()
            // All active alarm events sharing nextAlert are collected so one time alarm covers
            // them.
            database.queryReminders("alarm_event", null, "event_status = 1 AND alert_time = ?", arrayOf(nextAlert.toString()), null).use { cursor2 ->
                if (cursor2.count != 0) {
                    while (cursor2.moveToNext()) {
                        getReminderUuid(cursor2)?.let { array.add(it) }
                    }
                }
            }
            AppLogger.logDebug("ProviderEventManager", "setNextTimeAlarm for " + array.size + " reminders")
            array.stream().limit(3L).forEach(AlarmLogFunction(0)::invoke)
            TimeAlarmUtils.setTimeAlarm(context, nextAlert, array)
        }
    }
}
