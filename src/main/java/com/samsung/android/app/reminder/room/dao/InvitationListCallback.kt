/*
 * Counts the alarm_event rows joined to a reminder through reminder_uuid = uuid, where the
 * reminder's item_status is not 2 and none of its four is_deleted flags is set, and returns the
 * count as a Long.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class InvitationListCallback : (SQLiteConnection) -> Any {

    override fun invoke(conn: SQLiteConnection): Any {
        val stmt = conn.prepare("SELECT count(*) FROM alarm_event,reminder WHERE reminder_uuid = uuid AND item_status != 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")

        try {
            // count(*) with no GROUP BY yields exactly one row, so the 0L branch is taken only if
            // step returns false.
            return if (stmt.step()) stmt.getLong(0) else 0L
        } finally {
            stmt.close()
        }
    }
}
