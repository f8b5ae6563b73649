/*
 * Counts the space_category rows of one space whose mod_timestamp is strictly later than
 * modTimestamp. A row stamped exactly at modTimestamp is not counted.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class CountSpaceCategoriesModifiedAfter(
    private val spaceId: String?,
    private val modTimestamp: Long,
) : (SQLiteConnection) -> Int {

    override fun invoke(conn: SQLiteConnection): Int {
        conn.prepare("SELECT COUNT (*) FROM space_category WHERE space_id = ? AND mod_timestamp > ?").use { stmt ->
            if (spaceId == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, spaceId)
            }
            stmt.bindLong(2, modTimestamp)
            return if (stmt.step()) {
                stmt.getLong(0).toInt()
            } else {
                0
            }
        }
    }
}
