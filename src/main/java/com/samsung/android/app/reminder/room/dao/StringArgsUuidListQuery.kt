/*
 * Runs caller-supplied SQL with args bound as text to placeholders 1, 2, 3 in list order. It
 * returns the first column of every result row as a string.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringArgsUuidListQuery(val sql: String, val args: List<String>) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val prepared = db.prepare(sql)
        try {
            var i = 1
            // Each placeholder the SQL has beyond args.size stays unbound, and SQLite treats it as
            // NULL.
            for (arg in args) {
                prepared.bindText(i, arg)
                i++
            }
            val result = ArrayList<String>()
            while (prepared.step()) {
                result.add(prepared.getText(0))
            }
            return result
        } finally {
            prepared.close()
        }
    }
}
