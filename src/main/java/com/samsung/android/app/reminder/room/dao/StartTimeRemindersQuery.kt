package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Uuids of the active dates (event_status 1) whose next start time is exactly nextStartTime: the
 * reminders the next date alarm fires for, as NextDatesQuery2 picks that time.
 */
class StartTimeRemindersQuery(
    private val nextStartTime: Long
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(
            "SELECT reminder_uuid FROM dates WHERE event_status = 1 AND next_start_time = ?"
        )
        val results = mutableListOf<String>()
        try {
            statement.bindLong(1, nextStartTime)
            while (statement.step()) {
                results.add(statement.getText(0))
            }
        } finally {
            statement.close()
        }
        return results
    }
}
