/*
 * Reads every row of the dates table into Dates objects over a raw SQLite connection. Column
 * positions are looked up by name once before stepping, so a missing column throws before any row
 * is read. The statement is closed in finally whether reading completes or fails.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Dates

class DatesQuery : (SQLiteConnection) -> MutableList<Dates> {
    override fun invoke(conn: SQLiteConnection): MutableList<Dates> {
        // Because the query uses SELECT *, column order does not matter; the indices below come
        // from the column names.
        val statement = conn.prepare("SELECT * FROM dates")
        val list = mutableListOf<Dates>()
        try {
            val startTimeIndex = getColumnIndexOrThrow(statement, "start_time")
            val endTimeIndex = getColumnIndexOrThrow(statement, "end_time")
            val allDayIndex = getColumnIndexOrThrow(statement, "all_day")
            val nextStartTimeIndex = getColumnIndexOrThrow(statement, "next_start_time")
            val nextEndTimeIndex = getColumnIndexOrThrow(statement, "next_end_time")
            val rruleIndex = getColumnIndexOrThrow(statement, "rrule")
            val snoozeTimeIndex = getColumnIndexOrThrow(statement, "snooze_time")
            val timeDismissedIndex = getColumnIndexOrThrow(statement, "time_dismissed")
            val notificationTimeIndex = getColumnIndexOrThrow(statement, "notification_time")
            val eventStatusIndex = getColumnIndexOrThrow(statement, "event_status")
            val notifyTypeIndex = getColumnIndexOrThrow(statement, "notify_type")
            val extraIndex = getColumnIndexOrThrow(statement, "extra")
            val _idIndex = getColumnIndexOrThrow(statement, "_id")
            val uuidIndex = getColumnIndexOrThrow(statement, "reminder_uuid")

            // Integer columns are read without NULL checks, so SQLite returns 0 for a NULL there;
            // only rrule and extra are checked and kept as null.
            while (statement.step()) {
                val startTime = statement.getLong(startTimeIndex)
                val endTime = statement.getLong(endTimeIndex)
                // Any non-zero all_day value reads as true.
                val allDay = statement.getLong(allDayIndex).toInt() != 0
                val nextStartTime = statement.getLong(nextStartTimeIndex)
                val nextEndTime = statement.getLong(nextEndTimeIndex)
                val rrule = if (statement.isNull(rruleIndex)) null else statement.getText(rruleIndex)
                val extra = if (statement.isNull(extraIndex)) null else statement.getText(extraIndex)
                val _id = statement.getLong(_idIndex).toInt()
                val uuid = statement.getText(uuidIndex)
                val item = Dates(_id,
                        uuid,
                        startTime,
                        endTime,
                        allDay,
                        nextStartTime,
                        nextEndTime,
                        rrule,
                        extra
                )
                // The nine constructor arguments cover the times, the rule and extra; the snooze,
                // dismissal, notification, status and notify values are set on the object
                // afterwards.
                item.snoozeTime = statement.getLong(snoozeTimeIndex)
                item.dismissedTime = statement.getLong(timeDismissedIndex)
                item.notificationTime = statement.getLong(notificationTimeIndex)
                item.eventStatus = statement.getLong(eventStatusIndex).toInt()
                item.notifyType = statement.getLong(notifyTypeIndex).toInt()
                list.add(item)
            }
            return list
        } finally {
            statement.close()
        }
    }
}
