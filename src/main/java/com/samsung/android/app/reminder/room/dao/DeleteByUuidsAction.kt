/*
 * Binds each uuid as text to a caller-supplied statement and runs it once, returning nothing.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DeleteByUuidsAction(
    private val sql: String,
    private val uuids: List<String>
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            var index = 1
            uuids.forEach {
                statement.bindText(index, it)
                index += 1
            }
            // A single step() runs a write statement to completion; any rows it might yield are
            // not read.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
