/*
 * Marks reminders as synced for an account and clears is_dirty_for_cloud, but only where
 * last_modified_time is at most lastModifiedTime, so a row edited later stays dirty.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CloudSyncUpdate(
    val account: String,
    val reminderUuid: String,
    val lastModifiedTime: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection): Unit {
        val statement = connection.prepare("UPDATE reminder SET is_cloud_synced = 1, is_dirty_for_cloud = 0, cloud_synced_account = ? WHERE cloud_uuid IN (?) AND last_modified_time <= ?")
        try {
            statement.bindText(index = 1, value = account)
            // The IN list has one placeholder, so it matches cloud_uuid equal to this single
            // string.
            statement.bindText(index = 2, value = reminderUuid)
            statement.bindLong(index = 3, value = lastModifiedTime)
            statement.step()
            return Unit
        } finally {
            statement.close()
        }
    }
}
