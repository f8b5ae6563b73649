package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/** Selects the uuids of active dates whose next start, notification and modification times lie before the given bounds. */
class SelectDueReminderUuids(
    val startTime: Long,
    val endTime: Long
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        // With the LEFT JOIN, a date that has no matching reminder gets a NULL last_modified_time,
        // which fails the comparison, so it is left out.
        val stmt = connection.prepare(
            "SELECT reminder_uuid FROM dates LEFT JOIN reminder ON dates.reminder_uuid = reminder.uuid " +
            "WHERE event_status = 1 AND next_start_time < ? AND notification_time < ? AND last_modified_time < ?"
        )
        try {
            // The second bound value is used for both notification_time and last_modified_time.
            stmt.bindLong(1, startTime)
            stmt.bindLong(2, endTime)
            stmt.bindLong(3, endTime)
            val result = ArrayList<String>()
            while (stmt.step()) result.add(stmt.getText(0))
            return result
        } finally {
            stmt.close()
        }
    }
}
