package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import functions.ConnectionFunction

/**
 * Deletes every row in space_category_trash without any condition.
 */
class ClearSpaceCategoryTrash2 : ConnectionFunction<Unit> {
    override fun invoke(connection: SqlConnection) {
        val stmt = connection.prepare("DELETE FROM space_category_trash")
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
