/*
 * Runs caller-supplied SQL once, binding 0 to the first placeholder and each uuid to the following
 * ones, so value needs uuids.size + 1 placeholders.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class UpdateByUuidsAction(val value: String, val uuids: List<String>) : (Any) -> Any {
    override fun invoke(connection: Any): Any {
        val _stmt: SQLiteStatement =
            (connection as SQLiteConnection).prepare(value)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, 0)
            _argIndex = 2
            // For example, two uuids fill slots 2 and 3.
            for(_item: String in uuids) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
