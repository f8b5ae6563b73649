/*
 * Reads remind_time from the first alarm_event row whose reminder_uuid matches, or returns 0 when
 * no row matches.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class AlarmRemindTimeQuery(private val reminderUuid: String?) :
    (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long {
        val sql = "SELECT remind_time FROM alarm_event WHERE reminder_uuid = ?"
        return connection.prepare(sql).use { stmt ->
            var _argIndex = 1
            // A null uuid binds NULL, and "= NULL" is never true in SQL, so the result is then 0.
            if (reminderUuid == null) stmt.bindNull(_argIndex) else stmt.bindText(_argIndex, reminderUuid)
            if (stmt.step()) stmt.getLong(0) else 0L
        }
    }
}
