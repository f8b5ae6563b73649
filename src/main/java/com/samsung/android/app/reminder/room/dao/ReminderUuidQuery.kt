/*
 * Returns the reminder_uuid of the contents row with the given _id. It returns null when no row
 * matches or the column is NULL.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ReminderUuidQuery(
    val contentId: Int
) : (SQLiteConnection) -> String? {

    override fun invoke(connection: SQLiteConnection): String? {
        val prepare = connection.prepare("SELECT reminder_uuid FROM contents WHERE _id = ?")
        try {
            prepare.bindLong(1, contentId.toLong())
            // The isNull check turns a stored NULL into null instead of reading it as text.
            return if (prepare.step() && !prepare.isNull(0)) prepare.getText(0) else null
        } finally {
            prepare.close()
        }
    }
}
