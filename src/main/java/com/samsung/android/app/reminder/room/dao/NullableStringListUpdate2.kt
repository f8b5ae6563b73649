/*
 * Runs one write statement with nullable string arguments and returns Room's changed-row count for
 * the connection, read after the single step.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class NullableStringListUpdate2(
    val sql: String,
    val args: List<String?>?,
): (Any?) -> Int {
    override fun invoke(p0: Any?): Int {
        val p0 = p0 as SQLiteConnection
        val stmt = p0.prepare(sql)
        try {
            var ix = 1
            // A null list binds NULL to the first placeholder alone, while null items inside a
            // list bind NULL at their own position.
            if(args == null) {
                stmt.bindNull(1)
            } else {
                for (each in args) {
                    if(each == null) {
                        stmt.bindNull(ix)
                    } else {
                        stmt.bindText(ix, each)
                    }
                    ix += 1
                }
            }
            stmt.step()
            return getTotalChangedRows(p0)
        } finally {
            stmt.close()
        }
    }
}
