package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * The uuid of the most recently created reminder that is not marked deleted for cloud, gear,
 * graph or group share, with group_type 0 (as ActiveReminderUuidsQuery counts them); null when
 * there is none.
 */
class LatestReminderUuidQuery : (Any?) -> String? {
    override operator fun invoke(p1: Any?): String? {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare("SELECT uuid FROM reminder WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND group_type = 0 ORDER BY time_created DESC LIMIT 1")
        try {
            return if (statement.step()) statement.getText(0) else null
        } finally {
            statement.close()
        }
    }
}
