/*
 * Looks up the _id of the reminder with the given uuid and returns it as an Int, or 0 when no row
 * matches.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ReminderIdByUuidQuery(val uuid: String?) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val statement = db.prepare("SELECT _id FROM reminder WHERE uuid = ?")
        try {
            val str = this.uuid
            // In SQL, uuid = NULL is never true, so a null uuid always yields 0.
            if (str == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, str)
            }
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
