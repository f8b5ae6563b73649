package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Uuids of reminders whose time alarm or dates row does not repeat (no rrule): the "Never" repeat
 * search of SearchDao. The inverse of AlarmRruleQuery and QueryOrSerializeFunction.
 */
class OnceUuidsQuery : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(
            "SELECT reminder_uuid FROM alarm_event WHERE rrule IS NULL UNION SELECT reminder_uuid FROM dates WHERE rrule IS NULL"
        )
        val result = ArrayList<String>()
        try {
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
