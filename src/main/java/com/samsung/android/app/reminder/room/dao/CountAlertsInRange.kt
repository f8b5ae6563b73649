/*
 * Counts alarm events joined to their reminder by reminder_uuid for one space. An event counts
 * when its alert_time or its remind_time falls in the half-open range [rangeStart, rangeEnd), and
 * reminders with item_status 2 or any deleted flag set are skipped.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountAlertsInRange(
    private val rangeStart: Long,
    private val rangeEnd: Long,
    private val spaceId: String?,
) : (SQLiteConnection) -> Int {

    override fun invoke(conn: SQLiteConnection): Int {
        conn.prepare(
            "SELECT count(*) FROM alarm_event,reminder WHERE reminder_uuid = uuid AND ((alert_time >= ? AND alert_time < ?) OR (remind_time >= ? AND remind_time < ?)) AND space_id = ? AND item_status != 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0",
        ).use { stmt ->
            stmt.bindLong(1, rangeStart)
            stmt.bindLong(2, rangeEnd)
            // Each bound is bound twice because the range is tested separately on alert_time and
            // remind_time. For the range 1000 to 2000, a time of 1999 counts and 2000 does not.
            stmt.bindLong(3, rangeStart)
            stmt.bindLong(4, rangeEnd)
            // A null spaceId binds NULL, and space_id = NULL is never true in SQL, so the count is
            // 0.
            if (spaceId == null) {
                stmt.bindNull(5)
            } else {
                stmt.bindText(5, spaceId)
            }
            return if (stmt.step()) {
                stmt.getLong(0).toInt()
            } else {
                0
            }
        }
    }
}
