/*
 * Returns the uuids of reminders with item_status 2 whose four is_deleted_for flags are all 0 and
 * whose completed_time lies between 1 and the given time, reading only column 0 of each row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class SelectCompletedUuids(
    val completeTime: Long,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare(
            "SELECT uuid FROM reminder WHERE item_status = 2 AND" +
                " is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND" +
                " is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0" +
                " AND completed_time BETWEEN 1 and ?",
        )
        return try {
            // BETWEEN is inclusive: completeTime 5000 selects completed_time 1 through 5000,
            // excluding 0.
            statement.bindLong(1, completeTime)
            val rows = arrayListOf<String>()

            while (statement.step()) {
                rows += statement.getText(0)
            }

            rows
        } finally {
            statement.close()
        }
    }
}
