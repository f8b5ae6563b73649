/*
 * Search history entry shown as a list item and compared by id and keyword only.
 */
package com.samsung.android.app.reminder.model.type

import java.util.Date

class SearchHistory(
        id: Int = -1,
        var type: HistoryType = HistoryType.PLACE_HISTORY,
        keyword: String?,
        var updateTime: Date?
) : Columns.SearchHistory, ListItem {

    companion object {
        const val TABLE_NAME = "search_history"
    }

    // An id of -1 leaves the current id in place
    override var id: Int = id
        set(value) {
            // The initializer sets the field directly, so a default id stays -1; only later
            // assignments of -1 are ignored.
            if (value != -1) {
                field = value
            }
        }

    /**
     * Each line break becomes one space, and a two-character \r\n or \n\r pair counts as one
     * break, so "a\r\nb" gives "a b".
     */
    var keyword: String? = keyword?.replace(Regex("(\r\n|\n\r|\r|\n)"), " ")

    enum class HistoryType {
        PLACE_HISTORY,
        LIST_HISTORY,
        AREA_HISTORY,
        ADDRESS_HISTORY
    }

    override val listType: Int
        get() = 5

    override fun isContentTheSame(target: ListItem?): Boolean {
        return id == (target as SearchHistory).id &&
                keyword == target.keyword
    }
}
