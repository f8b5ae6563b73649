/*
 * Counts the reminders in one space that are not in item status 2 and not deleted for cloud, gear,
 * graph or group share. They must also have an alarm time before the given time, or a location or
 * occasion event with status 2. count(*) counts joined rows.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountPendingReminders(
    @JvmField val spaceId: String?,
    @JvmField val remindTime: Long,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val stmt = connection.prepare(
            "SELECT count(*) FROM reminder " +
                "LEFT JOIN alarm_event ON reminder.uuid=alarm_event.reminder_uuid " +
                "LEFT JOIN location_event ON reminder.uuid=location_event.reminder_uuid " +
                "LEFT JOIN occasion_event ON reminder.uuid=occasion_event.reminder_uuid " +
                "WHERE reminder.item_status!=2 AND space_id = ? AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 " +
                "AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND " +
                "(alarm_event.remind_time< ? OR location_event.event_status=2 OR occasion_event.event_status=2)"
        )
        try {
            // A null spaceId binds NULL, and space_id = NULL is never true, so the count is then
            // 0.
            if (spaceId == null) stmt.bindNull(1) else stmt.bindText(1, spaceId)
            stmt.bindLong(2, remindTime)
            return if (stmt.step()) stmt.getLong(0).toInt() else 0
        } finally {
            stmt.close()
        }
    }
}
