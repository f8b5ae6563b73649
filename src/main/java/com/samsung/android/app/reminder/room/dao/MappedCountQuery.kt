/*
 * Runs sql with arguments bound by the RoomRawQuery's binding function and returns the first
 * column of the first row as an Int, or 0 when no row comes back.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class MappedCountQuery(val sql: String, val mapper: androidx.room.RoomRawQuery) :
    (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare(sql = sql)
        try {
            mapper.getBindingFunction().invoke(statement)
            return if (statement.step()) statement.getLong(index = 0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
