/*
 * Runs a caller-supplied query with a list of text arguments. It collects the first column of
 * every result row as a list of nullable strings, closing the statement afterwards.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

    class StringListQuery5(val sql: String, val uuids: List<String?>?) : (SQLiteConnection) -> Any {
        override fun invoke(__connection: SQLiteConnection): Any {
            val _sql: String = sql
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            val _result: MutableList<String?> = ArrayList()
            try {
                var _argIndex: Int = 1
                // A null list binds NULL to the first placeholder only. Otherwise element k fills
                // placeholder k, with null elements bound as NULL. An empty list binds nothing.
                if (uuids == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    val _item_1: List<String?> = uuids
                    for (item: String? in _item_1) {
                        if (item == null) {
                            _stmt.bindNull(_argIndex)
                        } else {
                            _stmt.bindText(_argIndex, item)
                        }
                        _argIndex++
                    }
                }
                while (_stmt.step()) {
                    // Column 0 is read whatever its name. SQL NULL becomes a null entry, so the
                    // result holds exactly one entry per row.
                    if (_stmt.isNull(0)) {
                        _result.add(null)
                    } else {
                        _result.add(_stmt.getText(0))
                    }
                }
            } finally {
                _stmt.close()
            }
            return _result
        }
    }
