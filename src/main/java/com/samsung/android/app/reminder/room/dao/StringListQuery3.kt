/*
 * Runs a query with string arguments bound from position 1 and collects the first column of each
 * row as text, in result order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class StringListQuery3(
    val sql: String,
    val args: List<String>?,
) : (Any?) -> List<String> {
    override fun invoke(p0: Any?): List<String> {
        val p0 = p0 as SQLiteConnection
        val stmt = p0.prepare(sql)
        try {
            if (args == null) {
                // A null list binds NULL to the first placeholder only, while an empty list binds
                // nothing.
                stmt.bindNull(1)
            } else {
                var ix = 1
                for (each in args) {
                    stmt.bindText(ix, each)
                    ix += 1
                }
            }
            val listRet = ArrayList<String>()
            while (stmt.step()) {
                listRet.add(stmt.getText(0))
            }
            return listRet
        } finally {
            stmt.close()
        }
    }
}
