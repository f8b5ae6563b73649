/*
 * Runs the caller's statement once with the ids bound in order, and returns Unit rather than a
 * count. The statement is closed before returning.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DeleteByIdsStatement(
    private val sql: String,
    private val ids: List<String?>?
) : (Any) -> Any {

    override fun invoke(connection: Any): Any {
        val stmt = (connection as SQLiteConnection).prepare(sql)
        try {
            // A null list binds NULL only at position 1, so any further placeholders are left
            // unbound.
            if (ids == null) {
                stmt.bindNull(1)
            } else {
                var index = 1
                for (id in ids) {
                    if (id == null) {
                        stmt.bindNull(index)
                    } else {
                        stmt.bindText(index, id)
                    }
                    index++
                }
            }
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
