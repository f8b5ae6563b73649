/*
 * Finds the dates row with the smallest snooze_time strictly above snoozeTime and maps it to a
 * Dates object, or returns null when none exists. With stored snooze times 500 and 800, snoozeTime
 * 500 returns the 800 row and snoozeTime 800 returns null, because equality does not qualify.
 * Column indexes are looked up by name once, one row is stepped, and the statement is closed
 * whether mapping succeeds or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Dates

class DatesSnoozeQuery(val snoozeTime: Long) : (SQLiteConnection) -> Dates? {
    override fun invoke(connection: SQLiteConnection): Dates? {
        val statement = connection.prepare("SELECT * FROM dates WHERE snooze_time > ?  ORDER BY snooze_time ASC LIMIT 1")
        try {
            statement.bindLong(index = 1, value = snoozeTime)

            // Each lookup throws if its column is missing from the SELECT * result, before any row
            // is read.
            val columnIndexOrThrow = getColumnIndexOrThrow(statement, "start_time")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "end_time")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "all_day")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "next_start_time")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "next_end_time")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "rrule")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "snooze_time")
            val columnIndexOrThrow8 =
                getColumnIndexOrThrow(statement, "time_dismissed")
            val columnIndexOrThrow9 =
                getColumnIndexOrThrow(statement, "notification_time")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(statement, "event_status")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(statement, "notify_type")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(statement, "extra")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(statement, "_id")
            val columnIndexOrThrow14 = getColumnIndexOrThrow(statement, "reminder_uuid")
            // If several rows tie at the lowest qualifying snooze_time, LIMIT 1 returns one of
            // them with no further ordering.
            val dates: Dates? = if (statement.step()) {
                val timeMillis = statement.getLong(columnIndexOrThrow)
                val timeMillis2 = statement.getLong(columnIndexOrThrow2)
                // all_day becomes true for any nonzero value.
                val allDay = statement.getLong(columnIndexOrThrow3).toInt() != 0
                val timeMillis3 = statement.getLong(columnIndexOrThrow4)
                val timeMillis4 = statement.getLong(columnIndexOrThrow5)
                val rrule = if (statement.isNull(columnIndexOrThrow6)) null else
                    statement.getText(columnIndexOrThrow6)
                // The nullable extra column, held locally as timeZone, is passed as preNotifyInfo;
                // rrule is the other column allowed to be NULL.
                val timeZone =
                    if (statement.isNull(columnIndexOrThrow12)) null else
                        statement.getText(columnIndexOrThrow12)
                Dates(
                    id = statement.getLong(columnIndexOrThrow13).toInt(),
                    reminderUuid = statement.getText(columnIndexOrThrow14),
                    startTime = timeMillis,
                    endTime = timeMillis2,
                    allDay = allDay,
                    nextStartTime = timeMillis3,
                    nextEndTime = timeMillis4,
                    rrule = rrule,
                    preNotifyInfo = timeZone
                ).apply {
                    // The apply block fills fields outside the constructor from the same row;
                    // NULLs here read as 0, and Int fields take the Long narrowed by toInt.
                    snoozeTime = statement.getLong(columnIndexOrThrow7)
                    dismissedTime = statement.getLong(columnIndexOrThrow8)
                    notificationTime = statement.getLong(columnIndexOrThrow9)
                    eventStatus = statement.getLong(columnIndexOrThrow10).toInt()
                    notifyType = statement.getLong(columnIndexOrThrow11).toInt()
                }
            } else null
            return dates
        } finally {
            statement.close()
        }
    }
}
