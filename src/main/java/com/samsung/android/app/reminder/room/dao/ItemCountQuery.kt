/*
 * Counts the reminders in one space whose item_status is 0, binding the nullable space id to the
 * only placeholder.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ItemCountQuery(private val spaceId: String?) : (SQLiteConnection) -> Int {
    override fun invoke(conn: SQLiteConnection): Int {
        val statement = conn.prepare("SELECT count(*)_id FROM reminder WHERE item_status = 0 AND space_id = ?")
        try {
            if (spaceId == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, spaceId)
            }
            // An aggregate without GROUP BY always returns one row, so 0 is only a fallback for
            // when no row steps.
            return if (statement.step()) {
                statement.getLong(0).toInt()
            } else {
                0
            }
        } finally {
            statement.close()
        }
    }
}
