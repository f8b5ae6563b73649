package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * The dates counterpart of SelectDueReminderUuids2: uuids of dates rows that were notified and not
 * dismissed since, and whose next start lies before the given time.
 */
class DueReminderUuidQuery(private val fromTime: Long) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(
            "SELECT reminder_uuid FROM dates WHERE notification_time > time_dismissed AND next_start_time < ?"
        )
        val result = ArrayList<String>()
        try {
            statement.bindLong(1, fromTime)
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
