/*
 * Runs caller-supplied SQL with one placeholder per uuid, bound 1-based in list order, and
 * collects the first column of every result row as text.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UuidListReader(private val sql: String, private val uuids: MutableList<String>) : (SQLiteConnection) -> MutableList<String> {
    override fun invoke(conn: SQLiteConnection): MutableList<String> {
        val statement = conn.prepare(sql)
        val list = mutableListOf<String>()
        try {
            uuids.forEachIndexed { index, s ->
                statement.bindText(index + 1, s)
            }
            while (statement.step()) {
                // Column 0 is read without a NULL check, so the SQL's first column must hold text.
                val uuid = statement.getText(0)
                list.add(uuid)
            }
            return list
        } finally {
            statement.close()
        }
    }
}
