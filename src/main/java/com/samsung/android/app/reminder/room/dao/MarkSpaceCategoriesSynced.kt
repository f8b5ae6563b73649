/*
 * Marks every space_category row of the given space as cloud-synced when its mod_timestamp is
 * later than the given timestamp. The space id fills the first placeholder and the timestamp the
 * second, and the statement is closed in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class MarkSpaceCategoriesSynced(
    val spaceId: String,
    val timestamp: Long,
) : (SQLiteConnection) -> Any? {
    override fun invoke(_connection: SQLiteConnection): Any? {
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE space_category SET is_cloud_synced = 1 WHERE space_id IN (?) AND mod_timestamp > ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, spaceId)
            _argIndex++
            _stmt.bindLong(_argIndex, timestamp)
            _stmt.step()
            return Unit
        } finally {
            _stmt.close()
        }
    }
}
