package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import functions.ConnectionFunction

/**
 * Lists the uuids of reminders with item_status 0 that are marked favorite, in the order the
 * database returns them.
 */
class FavoriteReminderUuids : ConnectionFunction {
    override fun invoke(connection: SqlConnection): List<String> {
        val statement = connection.prepare("SELECT uuid FROM reminder WHERE item_status == 0 AND favorite = 1")
        val items = ArrayList<String>()
        try {
            while (statement.step()) {
                items += statement.getText(0)
            }
            return items
        } finally {
            statement.close()
        }
    }
}
