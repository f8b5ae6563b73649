package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import app.gwt.ConnectionFunction
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Returns the row id produced by the insert adapter for this reminder.
 */
class ReminderInsert2(private val database: ReminderDao2, private val reminder: Reminder) : ConnectionFunction<SqlConnection, Long> {
    override fun invoke(conn: SqlConnection): Long {
        return database.insertAdapterOfReminder.insertAndReturnId(conn, reminder)
    }
}
