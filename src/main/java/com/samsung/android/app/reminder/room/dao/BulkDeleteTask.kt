package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Binds the event type and two longs, then the uuids from index 4 on, and runs the statement.
 */
class BulkDeleteTask(
    val fullSql: String,
    val eventType: Int,
    val deletedFlag: Long,
    val maxTime: Long,
    val uuids: List<String?>
) : (Any?) -> Any? {
    override fun invoke(conn: Any?): Any? {
        val stmt = (conn as SQLiteConnection).prepare(fullSql)
        try {
            // Placeholders 1 to 3 are fixed; the query must place the uuid list from placeholder 4
            // onward.
            stmt.bindLong(1, eventType.toLong())
            stmt.bindLong(2, deletedFlag)
            stmt.bindLong(3, maxTime)
            var i = 4
            for (uuid in uuids) {
                // Every uuid must be non-null, or this cast throws before the statement runs.
                stmt.bindText(i, uuid as String)
                i++
            }
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
