package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import functions.ConnectionFunction

/**
 * Removes every space_category row of type 1, regardless of its deletion flags.
 */
class DeleteGroupSpaceCategories : ConnectionFunction<Unit> {
    override fun invoke(connection: SqlConnection) {
        val stmt = connection.prepare("DELETE FROM space_category WHERE type = 1")
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
