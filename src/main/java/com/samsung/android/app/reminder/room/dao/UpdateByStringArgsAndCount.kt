/*
 * Executes a caller-supplied write with args bound as text in list order and returns how many rows
 * it changed.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class UpdateByStringArgsAndCount(val sql: String, val args: List<String>) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val prepared = db.prepare(sql)
        try {
            var i = 1
            for (arg in args) {
                prepared.bindText(i, arg)
                i++
            }
            // A single step runs the write. The count is then read on the same connection before
            // the statement is closed.
            prepared.step()
            return getTotalChangedRows(db)
        } finally {
            prepared.close()
        }
    }
}
