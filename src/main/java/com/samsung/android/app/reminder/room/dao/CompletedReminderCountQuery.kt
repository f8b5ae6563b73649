/*
 * Returns the count as a Long, and the finally block closes the statement even when step or the
 * read throws. count(*) always yields one row, so the 0L branch covers only a step that finds
 * nothing.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

// Counts completed reminders that are not marked deleted for any sync target.
class CompletedReminderCountQuery : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val db = connection as SQLiteConnection
        val statement = db.prepare("SELECT count(*)_id FROM reminder WHERE item_status = 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
        return try {
            if (statement.step()) statement.getLong(0) else 0L
        } finally {
            statement.close()
        }
    }
}
