package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

/**
 * Binds the uuids and then the limit after them, runs the statement and returns the changed row count.
 */
class CountQueryTask(
    val fullSql: String,
    val uuidCount: Int,
    val limit: Int,
    val uuids: List<String?>
) : (Any?) -> Any? {
    override fun invoke(conn: Any?): Any? {
        val stmt = (conn as SQLiteConnection).prepare(fullSql)
        return try {
            var i = 1
            for (uuid in uuids) {
                // A null uuid fails this cast, so every entry must be non-null.
                stmt.bindText(i, uuid as String)
                i++
            }
            // The limit goes right after the last uuid; uuidCount must equal uuids.size or it
            // lands on the wrong placeholder.
            stmt.bindLong(uuidCount + 1, limit.toLong())
            stmt.step()
            // Read on the same connection right after the step, so it reports this statement's
            // changes.
            getTotalChangedRows(conn)
        } finally {
            stmt.close()
        }
    }
}
