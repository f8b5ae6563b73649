package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import db.SqlStatement
import functions.ConnectionFunction

/**
 * Deletes one search history row by _id; an unknown id deletes nothing.
 */
class DeleteSearchHistory(private val id: Int) : ConnectionFunction {
    override fun invoke(p: Any): Unit {
        val stmt: SqlStatement = (p as SqlConnection).prepare("DELETE FROM search_history WHERE _id = ?")
        try {
            stmt.bindLong(1, id.toLong())
            // A single step executes the DELETE; there are no rows to read.
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
