package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Replaces the Int.MAX_VALUE order index of condition presets with the given order index.
 */
class ConditionPresetOrderReset(
    val orderIndex: Long
) : (SQLiteConnection) -> Unit {
    /**
     * Only rows still holding 2147483647 (Int.MAX_VALUE) get the new index; other order indexes
     * stay as they are.
     */
    override fun invoke(p: SQLiteConnection) {
        val statement = p.prepare(
            "UPDATE condition_preset" +
                    " SET order_index = ?" +
                    " WHERE order_index = 2147483647"
        )
        try {
            var _argIndex = 1
            statement.bindLong(_argIndex, orderIndex)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
