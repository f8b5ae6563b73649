package com.samsung.android.app.calendar.commonlocationpicker

class SearchHistoryList {
    var key: String? = null
    var position: Int = 0
    var expanded: Boolean = false
    var label: String? = null
    val items = ArrayList<Any?>()

    /** Whether the group's header row is shown. */
    var visible: Boolean = false

    /** Header text of the group. */
    var title: String? = null

    /**
     * Header kind, which picks the header's button and the row layout: 1 places (Add profile),
     * 2 suggestions (Delete all), 3 search results, 4 a chosen region or a failed search.
     */
    var type: Int = 0

    /** Whether the group's rows offer a delete button (history rows). */
    var deletable: Boolean = false

    /** The search keyword the rows were found with, shown highlighted in each row. */
    var keyword: String? = null

    fun setItems(list: List<*>) = replaceItems(list)

    /**
     * Clears and refills in place, so anyone holding items sees the new contents.
     */
    fun replaceItems(list: List<*>) {
        items.clear()
        items.addAll(list)
    }
}
