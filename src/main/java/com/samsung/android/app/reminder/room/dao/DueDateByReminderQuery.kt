/*
 * Looks up the due_date row for one reminder uuid and maps it to a DueDate, or returns null when
 * no row matches. The instance is a function object: it takes the connection as an untyped
 * argument and casts it, then prepares and binds the statement. It closes the statement in a
 * finally block, whether mapping succeeds or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.DueDate

class DueDateByReminderQuery(val reminderUuid : String): (Any?) -> DueDate? {
    override fun invoke(p0: Any?): DueDate? {
        val p0 = p0 as SQLiteConnection
        val _sql = "SELECT * FROM due_date WHERE reminder_uuid = ?"
        val _stmt = p0.prepare(_sql)
        try {
            _stmt.bindText(1, reminderUuid)
            val _columnIndexOfDueDate = getColumnIndexOrThrow(_stmt, "due_date")
            val _columnIndexOfTimezone = getColumnIndexOrThrow(_stmt, "timezone")
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfReminderUuid = getColumnIndexOrThrow(_stmt, "reminder_uuid")
            // Only the first row is read, so if several due_date rows share the uuid, the rest are
            // ignored.
            val _result: DueDate?
            if (_stmt.step()) {
                val _tmpDueDate: Long
                _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate)
                val _tmpTimezone: String?
                if (_stmt.isNull(_columnIndexOfTimezone)) {
                    _tmpTimezone = null
                } else {
                    _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
                }
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpReminderUuid: String
                _tmpReminderUuid = _stmt.getText(_columnIndexOfReminderUuid)
                // The constructor order is id, reminder uuid, due date and timezone, which is not
                // the order the columns are read above.
                _result = DueDate(_tmpId, _tmpReminderUuid, _tmpDueDate, _tmpTimezone)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
