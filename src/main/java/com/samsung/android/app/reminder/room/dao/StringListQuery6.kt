/*
 * Runs a caller-supplied query with each string in args bound as text to placeholders 1..n in list
 * order, and returns the first column of every row as text.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class StringListQuery6(private val query: String, private val args: List<String>) : (SQLiteConnection) -> List<String?> {
    override fun invoke(db: SQLiteConnection): List<String?> {
        val _stmt = db.prepare(query)
        try {
            var _argIndex = 1
            args.forEach { _item: String ->
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            val _result: MutableList<String?> = ArrayList<String?>()
            while (_stmt.step()) {
                val _item_1: String
                // Only column 0 is read, so the query has to select the wanted value first.
                _item_1 = _stmt.getText(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
