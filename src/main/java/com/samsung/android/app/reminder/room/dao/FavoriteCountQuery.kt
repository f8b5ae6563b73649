package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

// Counts favorite reminders that are not completed and not marked deleted for any sync target.
class FavoriteCountQuery : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val db = connection as SQLiteConnection
        // Favorites are stored as 1; completed items (status 2) are left out of the count.
        val statement = db.prepare("SELECT count(*)_id FROM reminder WHERE item_status != 2 AND favorite = 1 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
        return try {
            if (statement.step()) statement.getLong(0) else 0L
        } finally {
            statement.close()
        }
    }
}
