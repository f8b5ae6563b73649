package com.samsung.android.app.reminder.room.dao

import db.SqlConnection

class UuidsNotSyncedToAccountQuery(val accountName: String) : (SqlConnection) -> List<String> {
    override fun invoke(connection: SqlConnection): List<String> {
        // Reminders never synced (null account) are excluded, so only those synced to a different
        // account are returned.
        val stmt = connection.prepare("SELECT uuid FROM reminder WHERE cloud_synced_account IS NOT NULL AND cloud_synced_account != ?")
        return try {
            stmt.bindText(1, accountName)
            val result = ArrayList<String>()
            while (stmt.step()) {
                result.add(stmt.getText(0))
            }
            result
        } finally {
            stmt.close()
        }
    }
}
