/*
 * Loads the single alarm_event row with the smallest snooze_time strictly greater than snoozeTime
 * and maps it to an AlarmTime, or returns null when no row qualifies. With stored snooze times
 * 900, 1500 and 2000, snoozeTime 1000 returns the 1500 row and snoozeTime 2000 returns null, since
 * equality does not qualify. Column positions are looked up by name once, then read from the one
 * stepped row, and the statement is closed on every path.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AlarmTime

class AlarmEventSnoozeQuery(val snoozeTime: Long) : (SQLiteConnection) -> AlarmTime? {
    override fun invoke(connection: SQLiteConnection): AlarmTime? {
        val statement = connection.prepare("SELECT * FROM alarm_event WHERE snooze_time > ?  ORDER BY snooze_time ASC LIMIT 1")
        try {
            statement.bindLong(index = 1, value = snoozeTime)
            // Each lookup throws if the named column is absent from the SELECT * result, so
            // dropping or renaming any of these columns fails here before any row is read.
            val cursorColumnIndexOrThrow = getColumnIndexOrThrow(statement, "alert_time")
            val cursorColumnIndexOrThrow2 = getColumnIndexOrThrow(statement, "remind_time")
            val cursorColumnIndexOrThrow3 = getColumnIndexOrThrow(statement, "repeat_weekdays")
            val cursorColumnIndexOrThrow4 = getColumnIndexOrThrow(statement, "tpo_type")
            val cursorColumnIndexOrThrow5 = getColumnIndexOrThrow(statement, "rrule")
            val cursorColumnIndexOrThrow6 = getColumnIndexOrThrow(statement, "extra")
            val cursorColumnIndexOrThrow7 = getColumnIndexOrThrow(statement, "event_status")
            val cursorColumnIndexOrThrow8 = getColumnIndexOrThrow(statement, "repeat_type")
            val cursorColumnIndexOrThrow9 = getColumnIndexOrThrow(statement, "snooze_time")
            val cursorColumnIndexOrThrow10 = getColumnIndexOrThrow(statement, "time_dismissed")
            val cursorColumnIndexOrThrow11 = getColumnIndexOrThrow(statement, "notification_time")
            val cursorColumnIndexOrThrow12 = getColumnIndexOrThrow(statement, "sound_type")
            val cursorColumnIndexOrThrow13 = getColumnIndexOrThrow(statement, "alert_type")
            val cursorColumnIndexOrThrow14 = getColumnIndexOrThrow(statement, "notify_type")
            val cursorColumnIndexOrThrow15 = getColumnIndexOrThrow(statement, "_id")
            val cursorColumnIndexOrThrow16 = getColumnIndexOrThrow(statement, "reminder_uuid")
            // Only one step is taken; if several rows tie at the lowest qualifying snooze_time,
            // LIMIT 1 returns one of them with no further ordering.
            return if (statement.step()) {
                // Integer columns are read as Long and narrowed with toInt where AlarmTime holds
                // an Int; a NULL in any of them reads as 0.
                val timeMillis = statement.getLong(cursorColumnIndexOrThrow2)
                val iRepeatWeekdays = statement.getLong(cursorColumnIndexOrThrow3)
                val iTpoType = statement.getLong(cursorColumnIndexOrThrow4)
                // rrule and extra are the only columns tested for NULL, and extra is passed to the
                // constructor as preNotifyInfo.
                val rrule = if (statement.isNull(cursorColumnIndexOrThrow5)) null else
                    statement.getText(cursorColumnIndexOrThrow5)
                val timeZone =
                    if (statement.isNull(cursorColumnIndexOrThrow6)) null else
                        statement.getText(cursorColumnIndexOrThrow6)
                val alarmTime = AlarmTime(
                    id = statement.getLong(cursorColumnIndexOrThrow15).toInt(),
                    reminderUuid = statement.getText(cursorColumnIndexOrThrow16),
                    repeatType = statement.getLong(cursorColumnIndexOrThrow8).toInt(),
                    alertType = statement.getLong(cursorColumnIndexOrThrow13).toInt(),
                    remindTime = timeMillis,
                    repeatWeekdays = iRepeatWeekdays.toInt(),
                    tpoType = iTpoType.toInt(),
                    rrule = rrule,
                    preNotifyInfo = timeZone
                )
                // These fields are not constructor parameters, so they are assigned after
                // construction from the same row; alert_time in particular is read only here.
                alarmTime.alertTime = statement.getLong(cursorColumnIndexOrThrow)
                alarmTime.eventStatus = statement.getLong(cursorColumnIndexOrThrow7).toInt()
                alarmTime.snoozeTime = statement.getLong(cursorColumnIndexOrThrow9)
                alarmTime.dismissedTime = statement.getLong(cursorColumnIndexOrThrow10)
                alarmTime.notificationTime = statement.getLong(cursorColumnIndexOrThrow11)
                alarmTime.soundType = statement.getLong(cursorColumnIndexOrThrow12).toInt()
                alarmTime.notifyType = statement.getLong(cursorColumnIndexOrThrow14).toInt()
                alarmTime
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
