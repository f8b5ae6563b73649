/*
 * Looks up search_history rows whose keyword matches without regard to case. It returns the first
 * matching row's _id as an Int, or 0 when no row matches.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountSearchHistoryKeyword(
    private val keyword: String?,
) : (SQLiteConnection) -> Int {

    override fun invoke(conn: SQLiteConnection): Int {
        conn.prepare("SELECT _id FROM search_history WHERE keyword = ? COLLATE NOCASE").use { stmt ->
            if (keyword == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, keyword)
            }
            return if (stmt.step()) {
                stmt.getLong(0).toInt()
            } else {
                0
            }
        }
    }
}
