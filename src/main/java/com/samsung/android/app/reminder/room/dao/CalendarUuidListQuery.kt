package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Reads the calendar uuids that reminders are linked to: every non-empty calendar_uuid of the
 * reminder table, one entry per row. LocalDataCleanupTask rewrites the "new_task_" ones to their
 * server ids, and CalendarLinkedPredicate tells linked reminders by them.
 */
class CalendarUuidListQuery : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        val statement = connection.prepare("SELECT calendar_uuid FROM reminder WHERE calendar_uuid IS NOT NULL AND calendar_uuid != ''")
        try {
            val result = ArrayList<String>()
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
