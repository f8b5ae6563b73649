/*
 * Sets isChecked on one contents row by _id, sets is_dirty_for_graph to 1, and returns the
 * changed-row count from getTotalChangedRows.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class UpdateCheckedState(
    val id: Int,
    val checked: Boolean,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val conn = connection as SQLiteConnection
        val statement = conn.prepare(
            "UPDATE contents SET isChecked = ?, is_dirty_for_graph = 1 " +
                " WHERE _id = ? AND isChecked != ?",
        )
        // The same 0/1 value fills both the SET clause and the isChecked != ? guard.
        val checkedValue = if (checked) 1L else 0L
        return try {
            var columnIndex = 1

            columnIndex.also {
                statement.bindLong(it, checkedValue)
            }

            statement.bindLong(columnIndex + 1, id.toLong())
            statement.bindLong(columnIndex + 2, checkedValue)
            statement.step()
            // Because of the guard, a row already in the requested state is left alone:
            // checked=true on a row with isChecked 1 yields 0.
            getTotalChangedRows(conn)
        } finally {
            statement.close()
        }
    }
}
