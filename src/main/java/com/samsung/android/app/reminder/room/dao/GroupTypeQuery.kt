/*
 * Returns the group_type of the reminder with the constructor's uuid as an Int, reading only the
 * first matching row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Queries the group_type column from the reminder table by UUID.
 */
class GroupTypeQuery(
    val reminderUuid: String
) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        val connection = o as SQLiteConnection
        val stmt = connection.prepare(
            "SELECT group_type FROM reminder WHERE uuid = ?")
        try {
            stmt.bindText(1, reminderUuid)
            return if (stmt.step()) {
                stmt.getLong(0).toInt()
            } else {
                // No matching reminder gives 0, not null or an exception.
                0
            }
        } finally {
            stmt.close()
        }
    }
}
