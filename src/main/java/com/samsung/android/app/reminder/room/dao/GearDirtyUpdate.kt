package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

/**
 * One class with two unrelated behaviours chosen by mode; the input must be a SQLiteConnection for
 * mode 0 and a Char otherwise, or the cast throws.
 */
class GearDirtyUpdate(
        private val mode: Int
) : (Any?) -> Any {
    // Mode 0 marks reminders dirty for gear and returns the changed row count; any other mode tests for a '-' character.
    override fun invoke(input: Any?) = when (mode) {
        0 -> {
            val connection = input as SQLiteConnection
            // Rows whose is_deleted_for_gear is 2 are excluded; IS NOT also matches rows where
            // that column is NULL.
            val statement = connection.prepare("UPDATE reminder SET is_dirty_for_gear = 1  WHERE is_deleted_for_gear IS NOT 2")
            val res: Int
            try {
                statement.step()
                // The changed-row count is read after stepping and before closing, so it reflects
                // this update.
                res = getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
            res
        }
        else -> (input as Char).equals('-')
    }
}
