/*
 * Runs the SQL text held in id once on a connection and discards any result rows. Each list entry
 * is bound as text, or as NULL when it is null, from parameter 1 upward.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class NullableStringArgsExecutor(id: String, args: List<String?>?) : (Any?) -> Unit {
    val id = id

    val args = args

    @Override
    override fun invoke(param0: Any?) {
        val args = args
        val _connection = param0 as SQLiteConnection
        val _stmt = _connection.prepare(id)
        try {
            var _argIndex = 1
            // A null list binds just one NULL, at parameter 1.
            if (args == null) {
                _stmt.bindNull(1)
            } else {
                for (_item in args) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _item)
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
