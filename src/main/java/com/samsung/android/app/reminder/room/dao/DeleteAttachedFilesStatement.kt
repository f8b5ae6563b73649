package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Removes every attached_file row of one reminder.
 */
class DeleteAttachedFilesStatement(private val reminderUuid: String) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM attached_file WHERE reminder_uuid = ?")
        try {
            statement.bindText(1, reminderUuid)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
