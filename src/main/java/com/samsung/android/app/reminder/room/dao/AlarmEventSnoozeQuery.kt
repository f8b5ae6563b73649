package com.samsung.android.app.reminder.room.dao

import app.util2.UpdateUtils
import com.samsung.android.app.reminder.model.type.AlarmTime
import db.SqlConnection
import functions.ConnectionFunction

class AlarmEventSnoozeQuery(val snoozeTime: Long) : ConnectionFunction<SqlConnection, AlarmTime?> {
    override fun invoke(connection: SqlConnection): AlarmTime? {
        // Finds the soonest snooze strictly after snoozeTime; a snooze equal to it is skipped.
        val statement = connection.prepare("SELECT * FROM alarm_event WHERE snooze_time > ?  ORDER BY snooze_time ASC LIMIT 1")
        try {
            statement.bindLong(index = 1, value = snoozeTime)
            // All indexes are resolved before stepping, so a missing column throws even when no
            // row would match.
            val cursorColumnIndexOrThrow = UpdateUtils.getColumnIndexOrThrow(statement, "alert_time")
            val cursorColumnIndexOrThrow2 = UpdateUtils.getColumnIndexOrThrow(statement, "remind_time")
            val cursorColumnIndexOrThrow3 = UpdateUtils.getColumnIndexOrThrow(statement, "repeat_weekdays")
            val cursorColumnIndexOrThrow4 = UpdateUtils.getColumnIndexOrThrow(statement, "tpo_type")
            val cursorColumnIndexOrThrow5 = UpdateUtils.getColumnIndexOrThrow(statement, "rrule")
            val cursorColumnIndexOrThrow6 = UpdateUtils.getColumnIndexOrThrow(statement, "extra")
            val cursorColumnIndexOrThrow7 = UpdateUtils.getColumnIndexOrThrow(statement, "event_status")
            val cursorColumnIndexOrThrow8 = UpdateUtils.getColumnIndexOrThrow(statement, "repeat_type")
            val cursorColumnIndexOrThrow9 = UpdateUtils.getColumnIndexOrThrow(statement, "snooze_time")
            val cursorColumnIndexOrThrow10 = UpdateUtils.getColumnIndexOrThrow(statement, "time_dismissed")
            val cursorColumnIndexOrThrow11 = UpdateUtils.getColumnIndexOrThrow(statement, "notification_time")
            val cursorColumnIndexOrThrow12 = UpdateUtils.getColumnIndexOrThrow(statement, "sound_type")
            val cursorColumnIndexOrThrow13 = UpdateUtils.getColumnIndexOrThrow(statement, "alert_type")
            val cursorColumnIndexOrThrow14 = UpdateUtils.getColumnIndexOrThrow(statement, "notify_type")
            val cursorColumnIndexOrThrow15 = UpdateUtils.getColumnIndexOrThrow(statement, "_id")
            val cursorColumnIndexOrThrow16 = UpdateUtils.getColumnIndexOrThrow(statement, "reminder_uuid")
            // LIMIT 1 means at most one step, and an empty result returns null.
            return if (statement.step()) {
                val timeMillis = statement.getLong(cursorColumnIndexOrThrow2)
                val iRepeatWeekdays = statement.getLong(cursorColumnIndexOrThrow3)
                val iTpoType = statement.getLong(cursorColumnIndexOrThrow4)
                val rrule = if (statement.isNull(cursorColumnIndexOrThrow5)) null else
                    statement.getText(cursorColumnIndexOrThrow5)
                // The extra column is read as timeZone, with NULL kept as null.
                val timeZone =
                    if (statement.isNull(cursorColumnIndexOrThrow6)) null else
                        statement.getText(cursorColumnIndexOrThrow6)
                val alarmTime = AlarmTime(
                    id = statement.getLong(cursorColumnIndexOrThrow15).toInt(),
                    reminderUuid = statement.getText(cursorColumnIndexOrThrow16),
                    repeatType = statement.getLong(cursorColumnIndexOrThrow8).toInt(),
                    alertType = statement.getLong(cursorColumnIndexOrThrow13).toInt(),
                    remindTimeMillis = timeMillis,
                    repeatWeekdays = iRepeatWeekdays.toInt(),
                    tpoType = iTpoType.toInt(),
                    rrule = rrule,
                    timeZone = timeZone
                )
                // The alert time and status fields are not constructor arguments and are set
                // afterwards.
                alarmTime.setAlertTime(statement.getLong(cursorColumnIndexOrThrow))
                alarmTime.setEventStatus(statement.getLong(cursorColumnIndexOrThrow7).toInt())
                alarmTime.setSnoozeTime(statement.getLong(cursorColumnIndexOrThrow9))
                alarmTime.setDismissedTime(statement.getLong(cursorColumnIndexOrThrow10))
                alarmTime.setNotificationTime(statement.getLong(cursorColumnIndexOrThrow11))
                alarmTime.setSoundType(statement.getLong(cursorColumnIndexOrThrow12).toInt())
                alarmTime.setNotifyType(statement.getLong(cursorColumnIndexOrThrow14).toInt())
                alarmTime
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
