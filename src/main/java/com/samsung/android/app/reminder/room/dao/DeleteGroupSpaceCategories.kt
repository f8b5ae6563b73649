/*
 * Deletes the space_category rows of type 1 without reading how many were removed; the statement
 * is closed even on failure.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DeleteGroupSpaceCategories : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare("DELETE FROM space_category WHERE type = 1")
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
