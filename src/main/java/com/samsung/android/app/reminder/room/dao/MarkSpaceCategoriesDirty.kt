/*
 * Marks every space_category row whose type is 0 as dirty for cloud and not cloud-synced, in a
 * single update. The type is bound as a parameter, not written into the SQL, and Unit is returned.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class MarkSpaceCategoriesDirty : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _conn = p1 as SQLiteConnection
        val _stmt: SQLiteStatement = _conn.prepare("UPDATE space_category SET is_dirty_for_cloud = 1, is_cloud_synced = 0 WHERE type = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, 0L)
            _stmt.step()
            return Unit
        } finally {
            _stmt.close()
        }
    }
}
