/*
 * Saves a search history entry in two calls on dao.database: a read-only lookup by keyword whose
 * numeric result is written into searchHistory.id, then a transactional insert of that same
 * object, whose result is returned narrowed to Int.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.SearchHistory

internal class SearchHistoryInserter(
    val dao: AlarmDateDaoImpl,
    val searchHistory: SearchHistory,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val keyword = searchHistory.keyword
        val database = dao.database
        // Resolve the id for the keyword before inserting
        searchHistory.id = (performBlocking(database, true, false, CountSearchHistoryKeyword(keyword)) as Number).toInt()
        return (performBlocking(database, false, true, SearchHistoryInsertQuery(dao, searchHistory)
) as Number)
            .toLong().toInt()
    }
}
