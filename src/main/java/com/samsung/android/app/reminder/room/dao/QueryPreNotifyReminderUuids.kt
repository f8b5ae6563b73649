/*
 * Returns the reminder_uuid of each alarm_pre_notify row whose notification_time is later than its
 * time_dismissed and whose alert_time is earlier than alertTime.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class QueryPreNotifyReminderUuids(
    val alertTime: Long
) : (Any) -> Any {
    override fun invoke(connection: Any): Any {
        val _connection = connection as SQLiteConnection
        // Both comparisons are strict, so a row with notification_time 100 and time_dismissed 100
        // is excluded.
        val _stmt = _connection.prepare("SELECT reminder_uuid FROM alarm_pre_notify WHERE notification_time > time_dismissed AND alert_time < ?")
        val _result = arrayListOf<String>()
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, alertTime)
            while (_stmt.step()) {
                val _item: String
                _item = _stmt.getText(0)
                _result.add(_item)
            }
        } finally {
            _stmt.close()
        }
        return _result
    }
}
