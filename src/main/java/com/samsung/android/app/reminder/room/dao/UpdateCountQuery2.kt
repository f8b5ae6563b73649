/*
 * Runs one SQL update whose first placeholder takes a Long and whose remaining placeholders take
 * the uuids in list order, and returns the changed row count.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class UpdateCountQuery2(
    val sql: String,
    val value: Long,
    val uuids: List<String>
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val connection = input as SQLiteConnection
        val statement = connection.prepare(sql)
        return try {
            statement.bindLong(1, value)
            for ((index, uuid) in uuids.withIndex()) {
                // Uuid placeholders start at 2, so three uuids bind indexes 2, 3 and 4.
                statement.bindText(index + 2, uuid)
            }
            statement.step()
            getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
