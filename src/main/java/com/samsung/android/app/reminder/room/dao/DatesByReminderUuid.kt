/*
 * Loads the dates row for one reminder uuid into a Dates object, or returns null when no row
 * matches. The statement is prepared on the passed connection, and every column index is looked up
 * by name before stepping. Only the first row is read, and the statement is closed in every case.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Dates

class DatesByReminderUuid(
    val reminderUuid: String
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare("SELECT * FROM dates WHERE reminder_uuid = ?")
        try {
            statement.bindText(1, reminderUuid)
            // Each lookup throws if the result set lacks the named column, so a schema mismatch
            // shows up here before any row is read.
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
            val idIndex = getColumnIndexOrThrow(statement, "_id")
            val reminderUuidIndex = getColumnIndexOrThrow(statement, "reminder_uuid")
            var dates: Dates? = null
            // A single step reads only the first matching row, and any further rows for the same
            // reminder uuid are ignored.
            if (statement.step()) {
                val startTime = statement.getLong(startTimeIndex)
                val endTime = statement.getLong(endTimeIndex)
                // Any nonzero stored value counts as all-day: 1 or 2 give true, and 0 gives false.
                val allDay = statement.getLong(allDayIndex).toInt() != 0
                val nextStartTime = statement.getLong(nextStartTimeIndex)
                val nextEndTime = statement.getLong(nextEndTimeIndex)
                // Only rrule and extra are read as nullable text. Every other field is read as a
                // number.
                val rrule = if (statement.isNull(rruleIndex)) null else statement.getText(rruleIndex)
                val extra = if (statement.isNull(extraIndex)) null else statement.getText(extraIndex)
                val id = statement.getLong(idIndex).toInt()
                val uuid = statement.getText(reminderUuidIndex)
                val newDates = Dates(id, uuid, startTime, endTime, allDay, nextStartTime, nextEndTime, rrule, extra)
                // These five fields are not constructor parameters, so they are assigned on the
                // new object before it is returned.
                newDates.snoozeTime = statement.getLong(snoozeTimeIndex)
                newDates.dismissedTime = statement.getLong(timeDismissedIndex)
                newDates.notificationTime = statement.getLong(notificationTimeIndex)
                newDates.eventStatus = statement.getLong(eventStatusIndex).toInt()
                newDates.notifyType = statement.getLong(notifyTypeIndex).toInt()
                dates = newDates
            }
            return dates
        } finally {
            statement.close()
        }
    }
}
