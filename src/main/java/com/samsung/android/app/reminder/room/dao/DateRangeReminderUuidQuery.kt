/*
 * Returns the reminder_uuid of each dates row whose start_time lies in [$startDate, $endDate) and
 * whose joined reminder has item_status 0 and all four deletion flags at 0.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class DateRangeReminderUuidQuery(
    val `$startDate`: Long,
    val `$endDate`: Long,
) : (Any?) -> List<String> {
    override fun invoke(_connection: Any?): List<String> {
        val connection = _connection as SQLiteConnection
        // The range is half-open, so start 1000 and end 2000 include 1000 but not 2000.
        val _sql: String = "SELECT reminder_uuid FROM dates,reminder WHERE reminder_uuid = uuid AND start_time >= ? AND start_time < ? AND item_status = 0 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, `$startDate`)
            _argIndex = 2
            _stmt.bindLong(_argIndex, `$endDate`)
            val _result: MutableList<String> = mutableListOf()
            // A reminder with several matching dates rows appears once per row, in whatever order
            // SQLite yields them.
            while (_stmt.step()) {
                val _item: String
                _item = _stmt.getText(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
