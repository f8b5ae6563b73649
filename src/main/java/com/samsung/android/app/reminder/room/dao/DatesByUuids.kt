package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Dates
import db.SqlConnection
import functions.ConnectionFunction
import statementutil.CursorColumnResolver

/**
 * Runs a caller-supplied query with one placeholder per uuid and maps each row to a Dates object.
 */
class DatesByUuids(
    private val sql: String,
    private val uuids: List<String>
) : ConnectionFunction {
    override fun invoke(connection: SqlConnection): List<Dates> {
        val statement = connection.prepare(sql)
        val items = ArrayList<Dates>()
        try {
            // Binding starts at 1, so the number of uuids must match the number of placeholders in
            // the query.
            uuids.forEachIndexed { index, uuid ->
                statement.bindText(index + 1, uuid)
            }
            // Every named column must be present in the result, or the lookup throws before any
            // row is read.
            val startTimeColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "start_time")
            val endTimeColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "end_time")
            val allDayColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "all_day")
            val nextStartTimeColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "next_start_time")
            val nextEndTimeColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "next_end_time")
            val recurrenceColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "rrule")
            val snoozeTimeColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "snooze_time")
            val dismissedTimeColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "time_dismissed")
            val notificationTimeColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "notification_time")
            val eventStatusColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "event_status")
            val notifyTypeColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "notify_type")
            val extraColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "extra")
            val idColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "_id")
            val reminderIdColumn = CursorColumnResolver.getColumnIndexOrThrow(statement, "reminder_uuid")
            while (statement.step()) {
                val item = Dates(
                    id = statement.getLong(idColumn).toInt(),
                    reminderId = statement.getText(reminderIdColumn),
                    startTime = statement.getLong(startTimeColumn),
                    endTime = statement.getLong(endTimeColumn),
                    allDay = statement.getLong(allDayColumn).toInt() != 0,
                    nextStartTime = statement.getLong(nextStartTimeColumn),
                    nextEndTime = statement.getLong(nextEndTimeColumn),
                    recurrence = if (statement.isNull(recurrenceColumn)) null else statement.getText(recurrenceColumn),
                    extra = if (statement.isNull(extraColumn)) null else statement.getText(extraColumn)
                ).apply {
                    // These fields are not constructor parameters, so they are set after
                    // construction on the new instance.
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
