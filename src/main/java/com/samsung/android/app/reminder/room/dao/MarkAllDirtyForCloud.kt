/*
 * Marks every reminder row for cloud upload with one UPDATE that has no WHERE clause, clears each
 * row's synced flag and account, then closes the statement.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class MarkAllDirtyForCloud : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE reminder SET is_dirty_for_cloud = 1, is_cloud_synced = 0, cloud_synced_account = NULL")
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }
}
