/*
 * Counts occasion events by joining each event's reminder_uuid to a reminder's uuid. It skips
 * reminders with item_status 2 or any deleted flag set, and returns 0 if no row comes back.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Returns the number of non-deleted occasion events.
 */
class OccasionEventCountQuery : (SQLiteConnection) -> Long {
    override fun invoke(receiver: SQLiteConnection): Long {
        val statement = receiver.prepare(
            "SELECT count(*) FROM occasion_event,reminder " +
                    "WHERE reminder_uuid = uuid AND item_status != 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0" +
                    " AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0"
        )

        try {
            val _result: Long
            if (statement.step()) {
                _result = statement.getLong(0)
            } else {
                _result = 0
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
