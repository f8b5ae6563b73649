/*
 * Sets time_created and last_modified_time of the reminder with one uuid, clearing its gear dirty
 * flag while marking it dirty for cloud and for group share.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ReminderTimeUpdate(private val timeCreated: Long,
                         private val lastModifiedTime: Long,
                         private val uuid: String) : (SQLiteConnection) -> Unit {
    override fun invoke(conn: SQLiteConnection) {
        val sql = "UPDATE reminder SET " +
                "time_created = ?, " +
                "last_modified_time = ?, " +
                "is_dirty_for_gear = 0, " +
                "is_dirty_for_cloud = 1, " +
                "is_dirty_for_group_share = 1 " +
                " WHERE uuid = ?"
        val statement = conn.prepare(sql)

        try {
            // Bind positions 1 to 3 follow the order of the placeholders; step runs the update,
            // and if no uuid matches, nothing changes.
            statement.bindLong(1, timeCreated)
            statement.bindLong(2, lastModifiedTime)
            statement.bindText(3, uuid)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
