/*
 * Looks up the uuid of a reminder row whose graph_uuid equals the given value, returning null when
 * no row matches or when that row's uuid is NULL.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class ReminderUuidByGraphQuery(private val graphUuid: String?) : (SQLiteConnection) -> String? {
    override fun invoke(db: SQLiteConnection): String? {
        val _sql: String = "SELECT uuid FROM reminder WHERE graph_uuid = ?"
        val _stmt = db.prepare(_sql)
        try {
            // A null graphUuid binds NULL, and graph_uuid = NULL is never true in SQL, so the
            // result is then null.
            if (graphUuid == null) {
                _stmt.bindNull(1)
            } else {
                _stmt.bindText(1, graphUuid)
            }
            val _result: String?
            if (_stmt.step()) {
                if (_stmt.isNull(0)) {
                    _result = null
                } else {
                    _result = _stmt.getText(0)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
