/*
 * Counts location_event rows joined to their reminder where item_status is not 2 and none of the
 * four deletion flags is set. It returns 0 if the statement yields no row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class LocationEventCountQuery : (Any?) -> Long {
    override fun invoke(_connection: Any?): Long {
        var _result: Long
        val connection = _connection as SQLiteConnection
        val _sql: String = "SELECT count(*) FROM location_event,reminder WHERE reminder_uuid = uuid AND item_status != 2 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            // A reminder with several location events counts once per event. count(*) yields a row
            // even for an empty match and gives 0 in that case.
            if (_stmt.step()) {
                val _tmp: Long
                _tmp = _stmt.getLong(0)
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
