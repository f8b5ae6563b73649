/*
 * Deletes the reminder rows flagged is_deleted_for_cloud = 1 whose cloud_synced_account is set and
 * differs from the given account, then returns Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DeleteOtherAccountRemindersQuery(@JvmField val account: String) : (SQLiteConnection) -> Any {

    override fun invoke(conn: SQLiteConnection): Any {
        // Rows with a NULL cloud_synced_account never match, because the IS NOT NULL test leaves
        // them out.
        val stmt = conn.prepare("DELETE FROM reminder WHERE cloud_synced_account IS NOT NULL AND cloud_synced_account != ? AND is_deleted_for_cloud = 1")

        try {
            stmt.bindText(1, account)
            stmt.step()
        } finally {
            stmt.close()
        }
        return kotlin.Unit
    }
}
