package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Uuid -> group type of the completed, not deleted reminders whose completed time lies between 1
 * and the given time (the rows [SelectCompletedUuids] selects); the group type tells which sync a
 * removal must reach.
 */
class SelectCompletedGroupTypes(val completeTime: Long) : (SQLiteConnection) -> Map<String, Int> {
    override fun invoke(connection: SQLiteConnection): Map<String, Int> {
        val statement = connection.prepare(
            "SELECT uuid, group_type FROM reminder WHERE item_status = 2 AND" +
                " is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND" +
                " is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0" +
                " AND completed_time BETWEEN 1 and ?",
        )
        return try {
            statement.bindLong(1, completeTime)
            val rows = LinkedHashMap<String, Int>()
            while (statement.step()) {
                rows[statement.getText(0)] = statement.getLong(1).toInt()
            }
            rows
        } finally {
            statement.close()
        }
    }
}
