/*
 * Looks up the reminder_uuid of each alarm_pre_notify row with status 1 whose alert_time equals
 * the given value. That value is bound as the only argument, column 0 of each row is read into a
 * new list, and the statement is closed in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class AlarmPreNotifyUuidQuery(
        private val alertTime: Long
) : (Any?) -> MutableList<String> {
    override fun invoke(connection: Any?): MutableList<String> {
        val statement = (connection as SQLiteConnection).prepare("SELECT reminder_uuid FROM alarm_pre_notify WHERE status = 1 AND alert_time = ?")
        try {
            var _argIndex: Int = 1
            statement.bindLong(_argIndex, alertTime)
            val _result = mutableListOf<String>()
            while (statement.step()) {
                val _item: String
                _item = statement.getText(0)
                _result.add(_item)
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
