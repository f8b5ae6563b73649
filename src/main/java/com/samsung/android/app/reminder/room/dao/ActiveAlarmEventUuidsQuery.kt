/*
 * Returns the reminder_uuid of every alarm_event row whose event_status is 2, as a list of
 * strings.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ActiveAlarmEventUuidsQuery : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val statement = db.prepare("SELECT reminder_uuid FROM alarm_event WHERE event_status == 2")
        try {
            val result = ArrayList<String>()
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
