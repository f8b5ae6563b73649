/*
 * Counts joined dates and reminder rows in one space whose start_time or next_start_time falls in
 * the half-open range from startTime up to but not including endTime. Rows with item_status 2 or
 * with any deleted flag set are skipped.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountDatesInRange(
    private val startTime: Long,
    private val endTime: Long,
    private val spaceId: String?
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare("SELECT count(*) FROM dates,reminder WHERE reminder_uuid = uuid AND ((start_time >= ? AND start_time < ?) OR (next_start_time >= ? AND next_start_time < ?)) AND space_id = ? AND item_status != 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
        try {
            statement.bindLong(1, startTime)
            statement.bindLong(2, endTime)
            statement.bindLong(3, startTime)
            statement.bindLong(4, endTime)
            // A null spaceId binds NULL, and space_id = NULL is never true in SQL, so the count is
            // then 0.
            if (spaceId == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, spaceId)
            }
            if (statement.step()) return statement.getLong(0).toInt()
            return 0
        } finally {
            statement.close()
        }
    }
}
