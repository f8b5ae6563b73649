package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Counts alarm_event (time alarm) rows whose reminder is not completed and not flagged deleted for
 * any of the four targets; the time-alarm twin of DatesReminderCountQuery.
 */
class AlarmEventCountQuery : (Any?) -> Long {
    override fun invoke(db: Any?): Long {
        val connection = db as SQLiteConnection
        val statement = connection.prepare("SELECT count(*) FROM alarm_event,reminder WHERE reminder_uuid = uuid AND item_status != 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
        try {
            return if (statement.step()) statement.getLong(0) else 0L
        } finally {
            statement.close()
        }
    }
}
