/*
 * Wraps one reminder insert as a connection callback, passing the connection to the DAO's
 * converter and returning its Long result.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderInsert2(private val database: ReminderDaoImpl, private val reminder: Reminder) : (SQLiteConnection) -> Long {
    override fun invoke(conn: SQLiteConnection): Long {
        return database.converter.insertAndReturnId(conn, reminder)
    }
}
