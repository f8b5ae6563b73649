/*
 * Reads Dates rows for a caller-supplied query, binding one uuid per placeholder and turning each
 * result row into a Dates object. Column positions are resolved once by name before stepping. The
 * statement is closed in the finally block even when a lookup or a read throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Dates

class DatesByUuids(
    private val sql: String,
    private val uuids: List<String>
) : (SQLiteConnection) -> List<Dates> {
    override fun invoke(connection: SQLiteConnection): List<Dates> {
        val statement = connection.prepare(sql)
        val items = ArrayList<Dates>()
        try {
            // Placeholder numbers start at 1, so the uuid at index 0 binds to placeholder 1, and
            // an empty list binds nothing.
            uuids.forEachIndexed { index, uuid ->
                statement.bindText(index + 1, uuid)
            }
            // Each lookup throws if the result has no column by that name, so the sql must select
            // all fourteen.
            val startTimeColumn = getColumnIndexOrThrow(statement, "start_time")
            val endTimeColumn = getColumnIndexOrThrow(statement, "end_time")
            val allDayColumn = getColumnIndexOrThrow(statement, "all_day")
            val nextStartTimeColumn = getColumnIndexOrThrow(statement, "next_start_time")
            val nextEndTimeColumn = getColumnIndexOrThrow(statement, "next_end_time")
            val recurrenceColumn = getColumnIndexOrThrow(statement, "rrule")
            val snoozeTimeColumn = getColumnIndexOrThrow(statement, "snooze_time")
            val dismissedTimeColumn = getColumnIndexOrThrow(statement, "time_dismissed")
            val notificationTimeColumn = getColumnIndexOrThrow(statement, "notification_time")
            val eventStatusColumn = getColumnIndexOrThrow(statement, "event_status")
            val notifyTypeColumn = getColumnIndexOrThrow(statement, "notify_type")
            // The extra column is what fills preNotifyInfo below.
            val extraColumn = getColumnIndexOrThrow(statement, "extra")
            val idColumn = getColumnIndexOrThrow(statement, "_id")
            val reminderIdColumn = getColumnIndexOrThrow(statement, "reminder_uuid")
            while (statement.step()) {
                // Only rrule and extra keep NULL as null, and the other numeric columns read NULL
                // as 0. all_day becomes true for any nonzero value, so 2 also counts as all-day.
                val item = Dates(
                    id = statement.getLong(idColumn).toInt(),
                    reminderUuid = statement.getText(reminderIdColumn),
                    startTime = statement.getLong(startTimeColumn),
                    endTime = statement.getLong(endTimeColumn),
                    allDay = statement.getLong(allDayColumn).toInt() != 0,
                    nextStartTime = statement.getLong(nextStartTimeColumn),
                    nextEndTime = statement.getLong(nextEndTimeColumn),
                    rrule = if (statement.isNull(recurrenceColumn)) null else statement.getText(recurrenceColumn),
                    preNotifyInfo = if (statement.isNull(extraColumn)) null else statement.getText(extraColumn)
                ).apply {
                    // These five values are not constructor parameters, so they are assigned on
                    // the new object before it is added to the list.
                    snoozeTime = statement.getLong(snoozeTimeColumn)
                    dismissedTime = statement.getLong(dismissedTimeColumn)
                    notificationTime = statement.getLong(notificationTimeColumn)
                    eventStatus = statement.getLong(eventStatusColumn).toInt()
                    notifyType = statement.getLong(notifyTypeColumn).toInt()
                }
                items += item
            }
            return items
        } finally {
            statement.close()
        }
    }
}
