/*
 * Binds each string in order from position 1, runs the write statement once and returns Room's
 * changed-row count for the connection, closing the statement afterwards.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class StringListUpdate(
    val sql: String,
    val args: List<String>,
): (Any?) -> Int {
    override fun invoke(p0: Any?): Int {
        val p0 = p0 as SQLiteConnection
        val stmt = p0.prepare(sql)
        try {
            var ix = 1
            for (each in args) {
                stmt.bindText(ix, each)
                ix += 1
            }
            stmt.step()
            return getTotalChangedRows(p0)
        } finally {
            stmt.close()
        }
    }
}
