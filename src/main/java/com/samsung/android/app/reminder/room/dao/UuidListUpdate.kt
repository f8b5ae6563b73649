package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/**
 * Runs a caller-built UPDATE whose arguments are exactly the given uuids, in order, and returns
 * how many rows it changed.
 */
class UuidListUpdate(
    private val query: String,
    private val uuids: List<String?>,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare(query)
        try {
            uuids.forEachIndexed { index, uuid ->
                if (uuid == null) statement.bindNull(index + 1) else statement.bindText(index + 1, uuid)
            }
            statement.step()
        } finally {
            statement.close()
        }
        return getTotalChangedRows(connection)
    }
}
