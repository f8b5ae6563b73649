/*
 * Counts reminder_trash rows with trash_type 0 and returns the count as an Int, or 0 if the query
 * yields no row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountTrashReminders : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare("SELECT COUNT(*) FROM reminder_trash WHERE trash_type = 0")
        try {
            if (statement.step()) return statement.getLong(0).toInt()
            return 0
        } finally {
            statement.close()
        }
    }
}
