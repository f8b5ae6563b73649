/*
 * Deletes every row of reminder_trash in one statement each time it is invoked, and reads nothing
 * back.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ClearReminderTrash : (SQLiteConnection) -> Unit {

    override fun invoke(conn: SQLiteConnection) {
        conn.prepare("DELETE FROM reminder_trash").use { stmt ->
            stmt.step()
        }
    }
}
