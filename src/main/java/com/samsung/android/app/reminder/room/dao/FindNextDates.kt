package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Dates

/**
 * The start_time counterpart of NextDatesQuery: the dates row of a not completed reminder whose
 * start_time comes first after the given time, or null. NextStartTimeQuery compares the two.
 */
class FindNextDates(private val time: Long) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val db = connection as SQLiteConnection
        val statement = db.prepare("SELECT * FROM dates LEFT JOIN reminder ON dates.reminder_uuid = reminder.uuid WHERE start_time > ? AND item_status != 2 ORDER BY start_time ASC LIMIT 1")
        return try {
            statement.bindLong(1, time)
            val startId = getColumnIndexOrThrow(statement, "start_time")
            val endId = getColumnIndexOrThrow(statement, "end_time")
            val allDayId = getColumnIndexOrThrow(statement, "all_day")
            val nextStartId = getColumnIndexOrThrow(statement, "next_start_time")
            val nextEndId = getColumnIndexOrThrow(statement, "next_end_time")
            val rruleId = getColumnIndexOrThrow(statement, "rrule")
            val snoozeId = getColumnIndexOrThrow(statement, "snooze_time")
            val dismissId = getColumnIndexOrThrow(statement, "time_dismissed")
            val notifyId = getColumnIndexOrThrow(statement, "notification_time")
            val statusId = getColumnIndexOrThrow(statement, "event_status")
            val typeId = getColumnIndexOrThrow(statement, "notify_type")
            val extraId = getColumnIndexOrThrow(statement, "extra")
            val idId = getColumnIndexOrThrow(statement, "_id")
            val uuidId = getColumnIndexOrThrow(statement, "reminder_uuid")
            if (statement.step()) {
                val rrule = if (statement.isNull(rruleId)) null else statement.getText(rruleId)
                val extra = if (statement.isNull(extraId)) null else statement.getText(extraId)
                val dates = Dates(
                    statement.getLong(idId).toInt(),
                    statement.getText(uuidId),
                    statement.getLong(startId),
                    statement.getLong(endId),
                    statement.getLong(allDayId).toInt() != 0,
                    statement.getLong(nextStartId),
                    statement.getLong(nextEndId),
                    rrule,
                    extra
                )
                dates.snoozeTime = statement.getLong(snoozeId)
                dates.dismissedTime = statement.getLong(dismissId)
                dates.notificationTime = statement.getLong(notifyId)
                dates.eventStatus = statement.getLong(statusId).toInt()
                dates.notifyType = statement.getLong(typeId).toInt()
                dates
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
