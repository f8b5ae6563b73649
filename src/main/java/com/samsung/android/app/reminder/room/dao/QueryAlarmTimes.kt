/*
 * Runs the SQL the caller supplies, binding the given strings as parameters first, and maps every
 * result row to an AlarmTime. Column positions are resolved by name once. Each row then fills the
 * constructor, and the remaining fields are set after construction.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AlarmTime

class QueryAlarmTimes(val sql: String, val args: List<String>?) :
    (SQLiteConnection) -> List<AlarmTime> {
    override fun invoke(c: SQLiteConnection): List<AlarmTime> {
        val stmt = c.prepare(sql)
        try {
            // Bind string args
            if (args != null) {
                // Args bind in order from index 1, so ["u1", "u2"] gives 1="u1" and 2="u2"; an
                // empty list binds nothing.
                var idx = 1
                for (arg in args) {
                    stmt.bindText(idx, arg)
                    idx++
                }
            } else {
                // A null list binds NULL to index 1 instead.
                stmt.bindNull(1)
            }

            // Any missing column makes getColumnIndexOrThrow throw before a row is read, and the
            // finally block still closes the statement.
            val alertTimeIdx = getColumnIndexOrThrow(stmt, "alert_time")
            val remindTimeIdx = getColumnIndexOrThrow(stmt, "remind_time")
            val repeatWeekdaysIdx = getColumnIndexOrThrow(stmt, "repeat_weekdays")
            val tpoTypeIdx = getColumnIndexOrThrow(stmt, "tpo_type")
            val rruleIdx = getColumnIndexOrThrow(stmt, "rrule")
            val extraIdx = getColumnIndexOrThrow(stmt, "extra")
            val eventStatusIdx = getColumnIndexOrThrow(stmt, "event_status")
            val repeatTypeIdx = getColumnIndexOrThrow(stmt, "repeat_type")
            val snoozeTimeIdx = getColumnIndexOrThrow(stmt, "snooze_time")
            val timeDismissedIdx = getColumnIndexOrThrow(stmt, "time_dismissed")
            val notificationTimeIdx = getColumnIndexOrThrow(stmt, "notification_time")
            val soundTypeIdx = getColumnIndexOrThrow(stmt, "sound_type")
            val alertTypeIdx = getColumnIndexOrThrow(stmt, "alert_type")
            val notifyTypeIdx = getColumnIndexOrThrow(stmt, "notify_type")
            val idIdx = getColumnIndexOrThrow(stmt, "_id")
            val reminderUuidIdx = getColumnIndexOrThrow(stmt, "reminder_uuid")

            val results = java.util.ArrayList<AlarmTime>()
            while (stmt.step()) {
                val remindTimeVal = stmt.getLong(remindTimeIdx)
                // Integer columns are read as Long and narrowed with toInt, which keeps the low 32
                // bits.
                val repeatWeekdaysVal = stmt.getLong(repeatWeekdaysIdx).toInt()
                val tpoTypeVal = stmt.getLong(tpoTypeIdx).toInt()
                // rrule and extra are the only columns here checked for NULL, and extra becomes
                // preNotifyInfo.
                val rruleVal = if (stmt.isNull(rruleIdx)) null else stmt.getText(rruleIdx)
                val extraVal = if (stmt.isNull(extraIdx)) null else stmt.getText(extraIdx)
                val repeatTypeVal = stmt.getLong(repeatTypeIdx).toInt()
                val alertTypeVal = stmt.getLong(alertTypeIdx).toInt()

                val alarmTime = AlarmTime(
                    id = stmt.getLong(idIdx).toInt(),
                    reminderUuid = stmt.getText(reminderUuidIdx),
                    repeatType = repeatTypeVal,
                    alertType = alertTypeVal,
                    remindTime = remindTimeVal,
                    repeatWeekdays = repeatWeekdaysVal,
                    tpoType = tpoTypeVal,
                    rrule = rruleVal,
                    preNotifyInfo = extraVal
                )

                // alertTime, eventStatus, snoozeTime, dismissedTime (from time_dismissed),
                // notificationTime, soundType and notifyType are set after construction.
                alarmTime.alertTime = stmt.getLong(alertTimeIdx)
                alarmTime.eventStatus = stmt.getLong(eventStatusIdx).toInt()
                alarmTime.snoozeTime = stmt.getLong(snoozeTimeIdx)
                alarmTime.dismissedTime = stmt.getLong(timeDismissedIdx)
                alarmTime.notificationTime = stmt.getLong(notificationTimeIdx)
                alarmTime.soundType = stmt.getLong(soundTypeIdx).toInt()
                alarmTime.notifyType = stmt.getLong(notifyTypeIdx).toInt()
                results.add(alarmTime)
            }
            // The list is returned from inside try, so close runs after the list is complete and
            // the caller gets every row with the statement already closed.
            return results
        } finally {
            stmt.close()
        }
    }
}
