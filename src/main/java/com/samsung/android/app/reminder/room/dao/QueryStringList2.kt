/*
 * Runs the given SQL with positional string arguments and collects the first column of every
 * result row as text into a new ArrayList, closing the statement in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class QueryStringList2(private val sql: String, private val args: List<String?>?) : (Any) -> ArrayList<String?> {
    override fun invoke(p: Any): ArrayList<String?> {
        val stmt: SQLiteStatement = (p as SQLiteConnection).prepare(this.sql)
        val list = arrayListOf<String?>()
        try {
            // When no argument list is given, only parameter 1 is bound, to NULL.
            if (this.args == null) {
                stmt.bindNull(1)
            } else {
                // Parameters are 1-based, and every element advances the index, so [a, null, c]
                // binds 1=a, 2=NULL and 3=c.
                var idx = 1
                for (arg in this.args) {
                    if (arg == null) {
                        stmt.bindNull(idx)
                    } else {
                        stmt.bindText(idx, arg)
                    }
                    idx++
                }
            }
            while (stmt.step()) {
                list.add(stmt.getText(0))
            }
        } finally {
            stmt.close()
        }
        return list
    }
}
