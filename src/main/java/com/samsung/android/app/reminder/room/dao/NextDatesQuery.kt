/*
 * Returns one Dates built from the earliest row after the given time. Each date is joined to its
 * reminder so that the reminder's status can filter it out. All column indexes are looked up by
 * name before the first step, so a missing column throws even when no row would match.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Dates

// Reads the next upcoming date after the given time whose reminder is not completed, or null if there is none.
class NextDatesQuery(private val time: Long) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val db = connection as SQLiteConnection
        // next_start_time must be strictly greater than the bound time: with time 1000, a row at
        // 1000 is skipped and a row at 1500 is returned. A date with no matching reminder gets
        // NULL for item_status, and NULL != 2 is not true, so the WHERE clause drops those rows
        // despite the LEFT JOIN.
        val statement = db.prepare("SELECT * FROM dates LEFT JOIN reminder ON dates.reminder_uuid = reminder.uuid WHERE next_start_time > ? AND item_status != 2 ORDER BY next_start_time ASC LIMIT 1")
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
                val startTime = statement.getLong(startId)
                val endTime = statement.getLong(endId)
                // Any nonzero stored value counts as all day, so 1 and 2 both give true.
                val allDay = statement.getLong(allDayId).toInt() != 0
                val nextStartTime = statement.getLong(nextStartId)
                val nextEndTime = statement.getLong(nextEndId)
                // rrule and extra may be stored as NULL and then map to null. The other columns
                // are read without a NULL check.
                val rrule = if (statement.isNull(rruleId)) null else statement.getText(rruleId)
                val extra = if (statement.isNull(extraId)) null else statement.getText(extraId)
                val id = statement.getLong(idId).toInt()
                val uuid = statement.getText(uuidId)
                val dates = Dates(id, uuid, startTime, endTime, allDay, nextStartTime, nextEndTime, rrule, extra)
                // The snooze, dismissal, notification, status and notify-type values are not
                // constructor parameters, so they are set on the object after it is built.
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
