/*
 * Prepares the caller's SQL, binds the uuids, and resolves every needed column by name once,
 * before any row is read. It then builds one Dates per row, in result order. getColumnIndexOrThrow
 * throws if any listed column is missing, so the SQL must select all fourteen columns. The
 * statement is closed in finally, even when a lookup or a read throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Dates

/** Runs [sql] with the given reminder uuids bound and maps each row to [Dates]. */
class LoadDatesByUuids(
    val sql: String,
    val uuids: List<String>?
) : (SQLiteConnection) -> List<Dates> {
    override fun invoke(connection: SQLiteConnection): List<Dates> {
        val stmt = connection.prepare(sql)
        try {
            // A null list binds NULL to parameter 1. Otherwise the uuids are bound in list order
            // from position 1, so the SQL needs exactly one placeholder per uuid.
            if (uuids == null) stmt.bindNull(1)
            else uuids.forEachIndexed { i, v -> stmt.bindText(i + 1, v) }
            val startTimeIdx = getColumnIndexOrThrow(stmt, "start_time")
            val endTimeIdx = getColumnIndexOrThrow(stmt, "end_time")
            val allDayIdx = getColumnIndexOrThrow(stmt, "all_day")
            val nextStartTimeIdx = getColumnIndexOrThrow(stmt, "next_start_time")
            val nextEndTimeIdx = getColumnIndexOrThrow(stmt, "next_end_time")
            val rruleIdx = getColumnIndexOrThrow(stmt, "rrule")
            val snoozeTimeIdx = getColumnIndexOrThrow(stmt, "snooze_time")
            val timeDismissedIdx = getColumnIndexOrThrow(stmt, "time_dismissed")
            val notificationTimeIdx = getColumnIndexOrThrow(stmt, "notification_time")
            val eventStatusIdx = getColumnIndexOrThrow(stmt, "event_status")
            val notifyTypeIdx = getColumnIndexOrThrow(stmt, "notify_type")
            val extraIdx = getColumnIndexOrThrow(stmt, "extra")
            val idIdx = getColumnIndexOrThrow(stmt, "_id")
            val reminderUuidIdx = getColumnIndexOrThrow(stmt, "reminder_uuid")
            val result = kotlin.collections.ArrayList<Dates>()
            while (stmt.step()) {
                val startTime = stmt.getLong(startTimeIdx)
                val endTime = stmt.getLong(endTimeIdx)
                // Any nonzero stored value means all-day; for example, 2 gives true and 0 gives
                // false.
                val allDay = stmt.getLong(allDayIdx).toInt() != 0
                val nextStartTime = stmt.getLong(nextStartTimeIdx)
                val nextEndTime = stmt.getLong(nextEndTimeIdx)
                // Only rrule and extra map SQL NULL to null. The Long columns are read with
                // getLong and have no isNull check.
                val rrule = if (stmt.isNull(rruleIdx)) null else stmt.getText(rruleIdx)
                val extra = if (stmt.isNull(extraIdx)) null else stmt.getText(extraIdx)
                val date = Dates(
                    stmt.getLong(idIdx).toInt(),
                    stmt.getText(reminderUuidIdx),
                    startTime, endTime, allDay, nextStartTime, nextEndTime, rrule, extra
                )
                // These five values are not constructor parameters, so they are set on the object
                // after it is built and before it is added to the result.
                date.snoozeTime = stmt.getLong(snoozeTimeIdx)
                date.dismissedTime = stmt.getLong(timeDismissedIdx)
                date.notificationTime = stmt.getLong(notificationTimeIdx)
                date.eventStatus = stmt.getLong(eventStatusIdx).toInt()
                date.notifyType = stmt.getLong(notifyTypeIdx).toInt()
                result.add(date)
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
