/*
 * Prepares one UPDATE, binds the weight and the uuid, steps it once, and closes it in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/** Sets the weight of the reminder with the given uuid. */
class UpdateReminderWeight(val weight: Long, val uuid: String?) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare("UPDATE reminder SET weight = ? WHERE uuid = ?")
        try {
            stmt.bindLong(1, weight)
            // A null uuid makes the WHERE clause uuid = NULL, which is never true, so no row
            // changes.
            if (uuid == null) stmt.bindNull(2) else stmt.bindText(2, uuid)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
