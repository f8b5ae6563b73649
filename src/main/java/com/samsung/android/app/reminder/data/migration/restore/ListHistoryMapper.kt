package com.samsung.android.app.reminder.data.migration.restore

import app.pref.SearchHistoryData
import com.samsung.android.app.reminder.model.type.SearchHistory
import java.util.Date

/**
 * Maps a [SearchHistoryData] item to a [SearchHistory] with list type.
 */
class ListHistoryMapper : Function1<Any, Any> {
    /**
     * The input must be SearchHistoryData. The result has id 0 and LIST_HISTORY type, and
     * updateTime is read as epoch milliseconds.
     */
    override fun invoke(p1: Any): Any =
        with(p1 as SearchHistoryData) {
            SearchHistory(0, SearchHistory.HistoryType.LIST_HISTORY, keyword, Date(updateTime))
        }
}
