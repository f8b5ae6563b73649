/*
 * Counts the dates rows whose reminder is not in item_status 2 and has every deletion flag at 0,
 * joining the two tables where reminder_uuid equals uuid.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DatesReminderCountQuery : (Any?) -> Long {
    override fun invoke(db: Any?): Long {
        val db = db as SQLiteConnection
        val _stmt = db.prepare("SELECT count(*) FROM dates,reminder WHERE reminder_uuid = uuid AND item_status != 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
        try {
            val _result: Long
            if (_stmt.step()) {
                val _tmp: Long
                _tmp = _stmt.getLong(0)
                _result = _tmp
            } else {
                // count(*) always returns one row, so this zero branch is only a fallback.
                _result = 0L
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
