/*
 * Finds the next active alarm event after a given time and maps that row into an AlarmTime, or
 * returns null when no row qualifies. Column indexes are resolved by name first; the statement is
 * then stepped once and each column is read by its index. The statement is closed on every path.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AlarmTime

class NextAlarmEventQuery(val afterTime: Long) : (SQLiteConnection) -> AlarmTime? {
    override fun invoke(connection: SQLiteConnection): AlarmTime? {
        // Only rows with event_status 1 and an alert_time strictly later than afterTime count,
        // earliest first: with afterTime 1000 and alerts at 1000, 1500 and 2000, the row at 1500
        // is returned.
        val stmt = connection.prepare("SELECT * FROM alarm_event WHERE event_status = 1 AND alert_time > ? ORDER BY alert_time ASC LIMIT 1")
        return try {
            stmt.bindLong(1, afterTime)
            // getColumnIndexOrThrow fails here, before any row is read, if a named column is
            // missing from SELECT *.
            val indexAlert = getColumnIndexOrThrow(stmt, "alert_time")
            val indexRemind = getColumnIndexOrThrow(stmt, "remind_time")
            val indexRepeatWeekdays = getColumnIndexOrThrow(stmt, "repeat_weekdays")
            val indexTpoType = getColumnIndexOrThrow(stmt, "tpo_type")
            val indexRrule = getColumnIndexOrThrow(stmt, "rrule")
            val indexExtra = getColumnIndexOrThrow(stmt, "extra")
            val indexEventStatus = getColumnIndexOrThrow(stmt, "event_status")
            val indexRepeat = getColumnIndexOrThrow(stmt, "repeat_type")
            val indexSnooze = getColumnIndexOrThrow(stmt, "snooze_time")
            val indexDismissed = getColumnIndexOrThrow(stmt, "time_dismissed")
            val indexNotification = getColumnIndexOrThrow(stmt, "notification_time")
            val indexSound = getColumnIndexOrThrow(stmt, "sound_type")
            val indexAlarmType = getColumnIndexOrThrow(stmt, "alert_type")
            val indexNotify = getColumnIndexOrThrow(stmt, "notify_type")
            val indexId = getColumnIndexOrThrow(stmt, "_id")
            val indexReminderUuid = getColumnIndexOrThrow(stmt, "reminder_uuid")
            if (stmt.step()) {
                val alert = stmt.getLong(indexAlert)
                val remind = stmt.getLong(indexRemind)
                val repeatWeekdays = stmt.getLong(indexRepeatWeekdays).toInt()
                val tpo = stmt.getLong(indexTpoType).toInt()
                // rrule and extra are the only columns checked for NULL; the others are read
                // through getLong, which yields 0 for a NULL value in SQLite.
                val rrule = if (stmt.isNull(indexRrule)) null else stmt.getText(indexRrule)
                val extra = if (stmt.isNull(indexExtra)) null else stmt.getText(indexExtra)
                val eventStatus = stmt.getLong(indexEventStatus).toInt()
                val repeat = stmt.getLong(indexRepeat).toInt()
                val snooze = stmt.getLong(indexSnooze)
                val dismissed = stmt.getLong(indexDismissed)
                val notification = stmt.getLong(indexNotification)
                val soundType = stmt.getLong(indexSound).toInt()
                val alarmType = stmt.getLong(indexAlarmType).toInt()
                val notifyType = stmt.getLong(indexNotify).toInt()
                // _id and the other Int fields are narrowed with toInt, which keeps the low 32
                // bits of the stored value.
                val id = stmt.getLong(indexId).toInt()
                val uuid = stmt.getText(indexReminderUuid)
                // Nine values go through the constructor, including alert_type as alarmType; the
                // seven others are set on the new object inside apply.
                val item = AlarmTime(id, uuid, repeat, alarmType, remind, repeatWeekdays, tpo, rrule, extra).apply {
                    alertTime = alert
                    this.eventStatus = eventStatus
                    snoozeTime = snooze
                    dismissedTime = dismissed
                    notificationTime = notification
                    this.soundType = soundType
                    this.notifyType = notifyType
                }
                item
            } else null
        } finally {
            stmt.close()
        }
    }
}
