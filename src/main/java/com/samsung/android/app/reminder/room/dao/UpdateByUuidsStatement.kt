/*
 * Runs a caller-supplied update whose first placeholder always receives 3 and whose following
 * placeholders receive the uuids in order, executing it with one step.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class UpdateByUuidsStatement(private val query: String, private val uuids: List<String?>?) : (SQLiteConnection) -> Unit {
    override fun invoke(db: SQLiteConnection) {
        val _stmt = db.prepare(query)
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, 3)
            _argIndex = 2
            // A null list binds NULL at index 2, and null elements bind NULL at their own index,
            // so ["a", null] gives 3, 'a', NULL.
            if (uuids == null) {
                _stmt.bindNull(_argIndex)
            } else {
                uuids.forEach { _item_1: String? ->
                    if (_item_1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _item_1)
                    }
                    _argIndex++
                }
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
