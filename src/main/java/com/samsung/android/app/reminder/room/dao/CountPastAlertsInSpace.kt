package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Counts the alerts of a space's open reminders whose remind time has already passed (before
 * [now]); the main list shows this when the space has nothing today.
 */
class CountPastAlertsInSpace(
    @JvmField val spaceId: String?,
    @JvmField val now: Long,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val stmt = connection.prepare(
            "SELECT count(*) FROM alarm_event,reminder WHERE reminder_uuid = uuid AND remind_time < ? AND space_id = ? " +
                "AND item_status != 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 " +
                "AND is_deleted_for_group_share = 0"
        )
        try {
            stmt.bindLong(1, now)
            if (spaceId == null) stmt.bindNull(2) else stmt.bindText(2, spaceId)
            return if (stmt.step()) stmt.getLong(0).toInt() else 0
        } finally {
            stmt.close()
        }
    }
}
