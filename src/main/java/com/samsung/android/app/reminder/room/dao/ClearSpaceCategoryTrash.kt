/*
 * Deletes space_category_trash rows whose space_id is not used by any reminder, so trash entries
 * for spaces that still hold reminders are kept.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ClearSpaceCategoryTrash : (SQLiteConnection) -> Unit {

    override fun invoke(conn: SQLiteConnection) {
        conn.prepare("DELETE FROM space_category_trash WHERE space_id NOT IN (SELECT space_id FROM reminder GROUP BY space_id)").use { stmt ->
            stmt.step()
        }
    }
}
