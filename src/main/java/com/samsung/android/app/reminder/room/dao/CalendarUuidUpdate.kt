/*
 * Changes calendar_uuid to newUuid on every reminder row whose calendar_uuid equals oldUuid, using
 * one statement on the connection passed to invoke. A null oldUuid is bound as NULL. Since `=`
 * never matches NULL in SQLite, no rows change in that case.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

    class CalendarUuidUpdate(val newUuid: String?, val oldUuid: String?) : (SQLiteConnection) -> Any {
        override fun invoke(__connection: SQLiteConnection): Any {
            val _sql: String = "UPDATE reminder SET calendar_uuid = ?  WHERE calendar_uuid = ?"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                if (newUuid == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, newUuid)
                }
                _argIndex = 2
                if (oldUuid == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, oldUuid)
                }
                // step runs the update once. Closing in finally releases the statement even when
                // binding or step throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            return Unit
        }
    }
