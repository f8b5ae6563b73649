package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

// Deletes reminders of a cloud account that are marked deleted for the cloud.
class DeleteCloudDeletedRemindersQuery : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val db = connection as SQLiteConnection
        // Only rows with both an account and is_deleted_for_cloud = 1 go; rows with no account are
        // kept whatever their flag.
        val statement = db.prepare("DELETE FROM reminder WHERE cloud_synced_account IS NOT NULL AND is_deleted_for_cloud = 1")
        try {
            // A single step runs the delete; no row data is returned.
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
