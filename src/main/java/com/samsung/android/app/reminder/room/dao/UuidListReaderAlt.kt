/*
 * Does the same reading as UuidListReader over a read-only List: each uuid is bound to placeholder
 * index+1, and the first column of every row is collected.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UuidListReaderAlt(private val sql: String, private val uuids: List<String>) : (SQLiteConnection) -> List<String> {
    override fun invoke(conn: SQLiteConnection): List<String> {
        val statement = conn.prepare(sql)
        val list = mutableListOf<String>()
        try {
            uuids.forEachIndexed { index, s ->
                statement.bindText(index + 1, s)
            }
            while (statement.step()) {
                list.add(statement.getText(0))
            }
            return list
        } finally {
            statement.close()
        }
    }
}
