/*
 * Deletes every search_history row whose type column equals the integer that HistoryConverter maps
 * the given history type to, then closes the statement.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.HistoryConverter
import com.samsung.android.app.reminder.model.type.SearchHistory

class DeleteSearchHistoryByTypeAction(private val historyType: SearchHistory.HistoryType) : (Any) -> Unit {

    override fun invoke(connection: Any) {
        val _sql = "DELETE FROM search_history WHERE type = ?"

        val stmt = (connection as SQLiteConnection).prepare(_sql)
        try {
            val _argIndex = 1
            // The enum is stored as an integer column, so it is converted and bound as a long.
            val _tmp = HistoryConverter.toInteger(historyType)
            stmt.bindLong(_argIndex, _tmp.toLong())
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
