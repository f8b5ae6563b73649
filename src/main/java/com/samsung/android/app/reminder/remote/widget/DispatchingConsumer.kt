package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.model.type.SearchHistory
import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl
import java.util.function.Consumer

/**
 * Chooses the action by kind: 0 expects a LaunchOnDisplayAction payload, any other value a
 * SearchDao payload with SearchHistory items.
 */
class DispatchingConsumer(
    private val payload: Any,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(item: Any?) {
        val payload = payload
        when (kind) {
            // Starts the activity on the given display
            0 -> {
                payload as LaunchOnDisplayAction
                payload.invoke(item)
            }
            // Stores the search history entry, its id taken from the keyword query
            else -> {
                payload as AlarmDateDaoImpl
                val historyItem = item as SearchHistory
                // The id is overwritten before insertion, so any id the item already had is lost.
                historyItem.id = payload.countSearchHistoryKeyword(historyItem.keyword)
                payload.insertSearchHistory(historyItem)
            }
        }
    }
}
