/*
 * Counts the joined dates and reminder rows of one space id. A row counts if its event_status is
 * 2, or if it starts before startTime while item_status is not 2 and all four deletion flags are
 * 0. The count comes back as an Int.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountActiveSpaceDatesQuery(
    val spaceId: String?,
    val startTime: Long
) : (Any) -> Any {
    override fun invoke(connection: Any): Any {
        val _connection = connection as SQLiteConnection
        val _stmt = _connection.prepare("SELECT count(*) FROM dates,reminder WHERE reminder_uuid = uuid AND space_id = ? AND ((event_status = 2) OR (start_time < ? AND item_status != 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0))")
        try {
            var _argIndex = 1
            // A null spaceId binds NULL, and space_id = NULL matches no row in SQL, so the count
            // is then 0.
            if (spaceId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, spaceId)
            }
            _argIndex = 2
            _stmt.bindLong(_argIndex, startTime)
            val _result: Int
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp
            } else {
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
