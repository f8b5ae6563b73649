/*
 * Returns start_time of the first dates row for the given reminder uuid, or 0 when no row matches.
 * A null uuid binds NULL, and because = NULL is never true in SQL, that case always returns 0.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ReminderStartTimeQuery(val reminderUuid: String?) : (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long {
        val statement = connection.prepare("SELECT start_time FROM dates WHERE reminder_uuid = ?")
        val string = reminderUuid
        try {
            if (string == null) {
                statement.bindNull(index = 1)
            } else {
                statement.bindText(index = 1, value = string)
            }
            return if (statement.step()) statement.getLong(index = 0) else 0L
        } finally {
            statement.close()
        }
    }
}
