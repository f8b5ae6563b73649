/*
 * Deletes space_category rows of type 0 that are marked is_deleted_for_cloud = 1, except rows
 * whose space_id is LOCAL_SPACE.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class DeleteLocalSpaceCategories : (Any?) -> Any {
    public override fun invoke(_connection: Any?): Any {
        val connection = _connection as SQLiteConnection
        // NOT IN with one bound value acts like !=, and rows with a NULL space_id survive because
        // NOT IN on NULL is not true.
        val _sql: String = "DELETE FROM space_category WHERE type = ? AND space_id NOT IN (?) AND is_deleted_for_cloud = 1"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, 0)
            _argIndex = 2
            _stmt.bindText(_argIndex, "LOCAL_SPACE")
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
