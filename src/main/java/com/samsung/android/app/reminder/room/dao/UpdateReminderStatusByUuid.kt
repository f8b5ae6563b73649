/*
 * Sets item_status to 1 for the reminder with this uuid, but only while its status is 0. It
 * returns the changed-row count, so a reminder already at another status yields 0.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class UpdateReminderStatusByUuid(
    val uuid: String,
) : (SQLiteConnection) -> Any? {
    override fun invoke(_connection: SQLiteConnection): Any? {
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE reminder SET item_status = 1 WHERE item_status = 0 AND uuid IN (?)")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, uuid)
            _stmt.step()
            return getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }
}
