/*
 * Deletes the search_history row whose _id equals the given id, on the SQLiteConnection passed to
 * invoke, and closes the statement even when step() throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class DeleteSearchHistory(private val id: Int) : (Any) -> Unit {
    override fun invoke(p: Any): Unit {
        val stmt: SQLiteStatement = (p as SQLiteConnection).prepare("DELETE FROM search_history WHERE _id = ?")
        try {
            stmt.bindLong(1, id.toLong())
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
