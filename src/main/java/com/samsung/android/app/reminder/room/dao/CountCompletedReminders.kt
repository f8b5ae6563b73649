/*
 * Prepares one count query, binds the upper bound, and returns column 0 of the result row as an
 * Int, or 0 when no row comes back.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/** Counts completed, not deleted reminders whose completed time lies between 1 and the given time. */
class CountCompletedReminders(val completedSince: Long) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val stmt = connection.prepare(
            "SELECT count(*)_id FROM reminder WHERE item_status = 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND completed_time BETWEEN 1 and ?"
        )
        try {
            // BETWEEN includes both ends, so a row whose completed_time equals completedSince is
            // counted, while rows with completed_time 0 or below never are.
            stmt.bindLong(1, completedSince)
            return if (stmt.step()) stmt.getLong(0).toInt() else 0
        } finally {
            stmt.close()
        }
    }
}
