/*
 * Deletes every occasion_event row whose reminder_uuid equals the given uuid in one statement,
 * which is closed even if the step throws, and returns Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DeleteOccasionEvents(
    val reminderUuid: String,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare("DELETE FROM occasion_event WHERE reminder_uuid = ?")
        try {
            statement.bindText(1, reminderUuid)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
