/*
 * Counts rows for a time window. It binds startTime and endTime twice, then the uuid list, to the
 * SQL the caller supplies, and returns the first column of the first row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountRemindersInWindow(
    val sql: String,
    val startTime: Long,
    val endTime: Long,
    val uuids: List<Int?>?,
    ) :
    (SQLiteConnection) -> Long {
    override fun invoke(c: SQLiteConnection): Long {
        val stmt = c.prepare(this.sql)
        try {
            stmt.bindLong(1, this.startTime)
            stmt.bindLong(2, this.endTime)
            stmt.bindLong(3, this.startTime)
            stmt.bindLong(4, this.endTime)

            // Uuids bind in order from index 5, with nulls bound as NULL; [7, null] gives 5=7 and
            // 6=NULL. A null list binds NULL to index 5.
            if (this.uuids != null) {
                var idx = 5
                for (value in this.uuids) {
                    if (value == null) {
                        stmt.bindNull(idx)
                    } else {
                        stmt.bindLong(idx, value.toLong())
                    }
                    idx++
                }
            } else {
                stmt.bindNull(5)
            }

            // A query that returns no row yields 0.
            if (stmt.step()) {
                return stmt.getLong(0)
            } else {
                return 0L
            }
        } finally {
            stmt.close()
        }
    }
}
