/*
 * Returns every dates row belonging to a reminder whose item_status is not 2, mapped to Dates
 * objects. The subquery selects the qualifying reminder_uuid values and the outer query returns
 * all dates rows with those uuids, so a reminder with two dates rows yields two objects. Column
 * positions are resolved once by name before the loop.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Dates

class DatesNotDoneQuery : (SQLiteConnection) -> List<Dates> {
    override fun invoke(connection: SQLiteConnection): List<Dates> {
        // Although the join is LEFT, a dates row with no matching reminder gets a NULL
        // item_status, and NULL != 2 is not true in SQL, so its uuid is left out.
        val statement = connection.prepare("SELECT * FROM dates WHERE reminder_uuid IN(SELECT reminder_uuid FROM dates LEFT JOIN reminder ON dates.reminder_uuid = reminder.uuid WHERE item_status != 2)")
        val result = ArrayList<Dates>()
        try {
            val cursor = getColumnIndexOrThrow(statement, "start_time")
            val cursor_2 = getColumnIndexOrThrow(statement, "end_time")
            val cursor_3 = getColumnIndexOrThrow(statement, "all_day")
            val cursor_4 = getColumnIndexOrThrow(statement, "next_start_time")
            val cursor_5 = getColumnIndexOrThrow(statement, "next_end_time")
            val cursor_6 = getColumnIndexOrThrow(statement, "rrule")
            val cursor_7 = getColumnIndexOrThrow(statement, "snooze_time")
            val cursor_8 = getColumnIndexOrThrow(statement, "time_dismissed")
            val cursor_9 = getColumnIndexOrThrow(statement, "notification_time")
            val cursor_10 = getColumnIndexOrThrow(statement, "event_status")
            val cursor_11 = getColumnIndexOrThrow(statement, "notify_type")
            val cursor_12 = getColumnIndexOrThrow(statement, "extra")
            val cursor_13 = getColumnIndexOrThrow(statement, "_id")
            val cursor_14 = getColumnIndexOrThrow(statement, "reminder_uuid")
            while (statement.step()) {
                val time = statement.getLong(index = cursor)
                val time2 = statement.getLong(index = cursor_2)
                // Any nonzero all_day value maps to true, and 0 maps to false.
                val allDay = statement.getLong(index = cursor_3).toInt() != 0
                val time3 = statement.getLong(index = cursor_4)
                val time4 = statement.getLong(index = cursor_5)
                var value: String? = null
                val rrule = if (statement.isNull(index = cursor_6)) null else
                    statement.getText(index = cursor_6)
                // The extra column is stored as the pre-notify info; a NULL extra leaves it null.
                if (!statement.isNull(index = cursor_12)) {
                    value = statement.getText(index = cursor_12)
                }
                // Arguments are positional and must follow the constructor's order: id, reminder
                // uuid, start, end, all-day flag, next start, next end, rrule, then the extra
                // value.
                val dates = Dates(
                    statement.getLong(index = cursor_13).toInt(),
                    statement.getText(index = cursor_14),
                    time,
                    time2,
                    allDay,
                    time3,
                    time4,
                    rrule,
                    value
                )
                // Snooze, dismissal, notification, status and notify type are set after
                // construction; a NULL in any of these columns reads as 0.
                dates.snoozeTime = statement.getLong(index = cursor_7)
                dates.dismissedTime = statement.getLong(index = cursor_8)
                dates.notificationTime = statement.getLong(index = cursor_9)
                dates.eventStatus = statement.getLong(index = cursor_10).toInt()
                dates.notifyType = statement.getLong(index = cursor_11).toInt()
                result.add(dates)
            }
            return result
        } finally {
            statement.close()
        }
    }
}
