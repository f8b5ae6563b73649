package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * The order index a newly inserted space category takes: the number of indexed categories, so the
 * new one goes last. The space_category counterpart of ConditionPresetCountQuery.
 */
class SpaceCategoryNextIndexQuery : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare("SELECT count(order_index) FROM space_category")
        try {
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
