/*
 * Runs caller-supplied SQL once with cutoffTime at parameter 1 and each uuid at the positions
 * after it. Three uuids fill positions 2, 3 and 4, so the SQL needs one placeholder per uuid plus
 * one.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ExecuteStatementWithTimeAndUuids(
    private val sql: String,
    private val cutoffTime: Long,
    private val uuids: List<String>,
) : (SQLiteConnection) -> Unit {

    override fun invoke(conn: SQLiteConnection) {
        conn.prepare(sql).use { stmt ->
            stmt.bindLong(1, cutoffTime)
            var idx = 2
            for (uuid in uuids) {
                stmt.bindText(idx, uuid)
                idx += 1
            }
            stmt.step()
        }
    }
}
