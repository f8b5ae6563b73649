/*
 * Runs the SQL text in id once and closes the statement afterwards without reading any rows. Each
 * string of args is bound as text from parameter 1, in list order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringArgsExecutor(id: String, args: List<String>) : (Any?) -> Unit {
    val id = id

    val args = args

    @Override
    override fun invoke(param0: Any?) {
        val args = args
        val _connection = param0 as SQLiteConnection
        val _stmt = _connection.prepare(id)
        try {
            var _argIndex = 1
            for (_item in args) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
