/*
 * Looks up the item_status of the reminder with the given uuid and reads only the first matching
 * row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ItemStatusByUuidQuery(val uuid: String) : (Any?) -> Int {
    override fun invoke(db: Any?): Int {
        val db = db as SQLiteConnection
        val _stmt = db.prepare("SELECT item_status FROM reminder WHERE uuid = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, uuid)
            val _result: Int
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp
            } else {
                // When no reminder matches, the result is 0, which the caller cannot tell apart
                // from a stored status of 0.
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
