package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Binds 3 as the first argument, then the ids (or null when there is no list), and runs the statement.
 */
class ContentsBatchUpdateTask(
    val sqlQuery: String,
    val contentsIds: List<String?>?
) : (Any?) -> Any? {
    override fun invoke(conn: Any?): Any? {
        val stmt = (conn as SQLiteConnection).prepare(sqlQuery)
        try {
            // Placeholder 1 always gets 3; the ids start at placeholder 2.
            stmt.bindLong(1, 3L)
            if (contentsIds == null) {
                // With no list only placeholder 2 is bound, as null; an empty list binds nothing
                // after placeholder 1.
                stmt.bindNull(2)
            } else {
                var i = 2
                for (id in contentsIds) {
                    // Null ids are bound as SQL NULL rather than skipped, so positions stay
                    // aligned.
                    if (id == null) stmt.bindNull(i) else stmt.bindText(i, id)
                    i++
                }
            }
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
