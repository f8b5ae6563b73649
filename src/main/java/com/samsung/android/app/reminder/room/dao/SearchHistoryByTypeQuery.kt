/*
 * Loads the search history entries of one type as a list of SearchHistory, newest update_time
 * first. The HistoryType is turned into its stored integer by HistoryConverter before binding, and
 * each row's integer is turned back into a HistoryType. update_time is passed to DateConverter as
 * a nullable Long.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.calendar.commonlocationpicker.data.model.DateConverter
import com.samsung.android.app.reminder.model.type.HistoryConverter
import com.samsung.android.app.reminder.model.type.SearchHistory

class SearchHistoryByTypeQuery(
    val historyType: SearchHistory.HistoryType?
) : (Any?) -> Any? {

    override fun invoke(db: Any?): Any? {
        val connection = (db as SQLiteConnection)
        val statement = connection.prepare("SELECT * FROM search_history WHERE type = ? ORDER BY update_time DESC ")
        try {
            var argIndex = 1
            val resolvedType = historyType?.let { HistoryConverter.toInteger(it) }
            // A null historyType binds NULL, and because type = NULL is never true in SQL, the
            // query then returns an empty list.
            if (resolvedType == null) {
                statement.bindNull(argIndex)
            } else {
                statement.bindLong(argIndex, resolvedType.toLong())
            }
            val idIndex = getColumnIndexOrThrow(statement, "_id")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val keywordIndex = getColumnIndexOrThrow(statement, "keyword")
            val updateTimeIndex = getColumnIndexOrThrow(statement, "update_time")
            val destination = mutableListOf<SearchHistory>()
            // Rows arrive already sorted by the ORDER BY, so the list keeps that newest-first
            // order.
            while (statement.step()) {
                val item: SearchHistory
                val tmpId = statement.getLong(idIndex).toInt()
                val tmpType: SearchHistory.HistoryType
                val _tmpType = statement.getLong(typeIndex).toInt()
                tmpType = HistoryConverter.toHistoryType(_tmpType)
                val tmpKeyword: String?
                if (statement.isNull(keywordIndex)) {
                    tmpKeyword = null
                } else {
                    tmpKeyword = statement.getText(keywordIndex)
                }
                // A NULL update_time reaches the converter as null rather than 0, so DateConverter
                // decides how it is handled.
                val _tmpUpdateTime = if (statement.isNull(updateTimeIndex)) null else statement.getLong(updateTimeIndex)
                item = SearchHistory(tmpId, tmpType, tmpKeyword, DateConverter.toDate(_tmpUpdateTime))
                destination.add(item)
            }
            return destination
        } finally {
            // Also runs when a converter or a column lookup throws.
            statement.close()
        }
    }
}
