/*
 * Deletes every row of space_category_trash in one statement, and closes the statement even when
 * the step throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ClearSpaceCategoryTrash2 : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare("DELETE FROM space_category_trash")
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
