/*
 * Deletes every alarm_pre_notify row whose reminder_uuid matches, on the connection passed as the
 * argument, which must be a SQLiteConnection.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DeleteAlarmPreNotify(private val reminderUuid: String) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare("DELETE FROM alarm_pre_notify WHERE reminder_uuid == ?")
        try {
            statement.bindText(1, reminderUuid)
            statement.step()
        } finally {
            // Runs even if binding or stepping throws, so the prepared statement is released on
            // failure too.
            statement.close()
        }
    }
}
