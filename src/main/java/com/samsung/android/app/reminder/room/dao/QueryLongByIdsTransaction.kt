/*
 * Runs a caller-supplied query that binds int ids and then a text key, and returns the first
 * column of the first row, or 0 when no row comes back.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class QueryLongByIdsTransaction(
    private val offset: Int,
    private val sql: String,
    private val key: String,
    private val ids: List<Int>
) : (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long {
        val statement = connection.prepare(sql)
        try {
            // The ids take positions 1 to ids.size, so offset should equal ids.size: three ids
            // bind at 1–3 and the key at 4.
            var bindIndex = 1
            for (id in ids) {
                statement.bindLong(bindIndex, id.toLong())
                bindIndex++
            }
            // The key is bound after all id placeholders
            statement.bindText(offset + 1, key)
            return if (statement.step()) statement.getLong(0) else 0L
        } finally {
            statement.close()
        }
    }
}
