/*
 * Maps a search history type to its enum ordinal and back, so stored numbers depend on the
 * declaration order of the entries; an out-of-range ordinal throws.
 */
package com.samsung.android.app.reminder.model.type

object HistoryConverter {
    @JvmStatic
    fun toInteger(type: SearchHistory.HistoryType): Int {
        return type.ordinal
    }

    @JvmStatic
    fun toHistoryType(ordinal: Int): SearchHistory.HistoryType {
        return SearchHistory.HistoryType.entries.toTypedArray()[ordinal]
    }
}
