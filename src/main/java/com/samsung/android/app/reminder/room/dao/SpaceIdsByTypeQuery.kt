/*
 * Returns the space_id of every space_category row whose type equals the given value, as a list of
 * strings.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class SpaceIdsByTypeQuery(val type: Int) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val statement = db.prepare("SELECT space_id FROM space_category WHERE type = ?")
        try {
            // Widening the Int to Long for binding never changes its value.
            statement.bindLong(1, type.toLong())
            val result = ArrayList<String>()
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
