/*
 * Counts condition_preset rows whose order_index is not null and returns 0 if no row comes back;
 * the statement is closed in every case.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ConditionPresetCountQuery : (SQLiteConnection) -> Long {
    override fun invoke(db: SQLiteConnection): Long {
        val stmt = db.prepare("SELECT count(order_index) FROM condition_preset")
        try {
            return if (stmt.step()) {
                stmt.getLong(0)
            } else {
                0L
            }
        } finally {
            stmt.close()
        }
    }
}
