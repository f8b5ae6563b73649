/*
 * Counts reminders whose item_status is not 2 and whose four per-target deleted flags are all 0,
 * and returns the count as a Long.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountActiveReminders : (SQLiteConnection) -> Long {

    override fun invoke(conn: SQLiteConnection): Long {
        conn.prepare(
            "SELECT count(*)_id FROM reminder WHERE item_status != 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0",
        ).use { stmt ->
            return if (stmt.step()) {
                stmt.getLong(0)
            } else {
                // count(*) yields a row even for an empty table, so an empty result reaches the
                // branch above with 0.
                0L
            }
        }
    }
}
