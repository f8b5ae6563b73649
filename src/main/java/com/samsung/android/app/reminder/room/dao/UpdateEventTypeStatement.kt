package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Sets the event_type of the reminder with the given uuid.
 */
class UpdateEventTypeStatement(
    private val eventType: Int,
    private val uuid: String
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE reminder SET event_type = ? WHERE uuid = ?")
        try {
            statement.bindLong(1, eventType.toLong())
            statement.bindText(2, uuid)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
