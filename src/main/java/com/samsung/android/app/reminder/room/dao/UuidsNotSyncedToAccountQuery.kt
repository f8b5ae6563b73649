/*
 * Lists the uuids of reminders that carry a cloud_synced_account different from accountName. Rows
 * whose account is NULL are excluded: with accounts NULL, "a" and "b" and accountName "a", only
 * the "b" row's uuid is returned.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UuidsNotSyncedToAccountQuery(val accountName: String) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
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
