/*
 * Counts reminders that have item_status 0 or 1 and event_type 0, are not deleted for any target,
 * and have no matching dates row. The LEFT JOIN marks a missing dates row with a NULL
 * reminder_uuid.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountUnlinkedRemindersQuery : (Any?) -> Any {
	override fun invoke(argument: Any?): Any {
		val connection = argument as SQLiteConnection
		val statement =
			connection.prepare("SELECT count(*)_id FROM reminder LEFT JOIN dates ON reminder.uuid = dates.reminder_uuid WHERE item_status IN (0, 1) AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND event_type = 0  AND reminder_uuid is NULL")
		try {
			return if (statement.step()) statement.getLong(0) else 0L
		} finally {
			statement.close()
		}
	}
}
