package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import db.SqlStatement
import re.ConnectionFunction

class DeleteLocalSpaceCategories : ConnectionFunction {
    public override fun invoke(_connection: Any?): Any {
        val connection = _connection as SqlConnection
        // Removes type 0 categories outside LOCAL_SPACE, but only those already marked deleted for
        // cloud.
        val _sql: String = "DELETE FROM space_category WHERE type = ? AND space_id NOT IN (?) AND is_deleted_for_cloud = 1"
        val _stmt: SqlStatement = connection.prepare(_sql)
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
