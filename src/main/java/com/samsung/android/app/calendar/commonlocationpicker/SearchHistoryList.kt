package com.samsung.android.app.calendar.commonlocationpicker

class SearchHistoryList {
    var key: String? = null
    var position: Int = 0
    var expanded: Boolean = false
    var label: String? = null
    val items = ArrayList<Any?>()

    /**
     * Clears and refills in place, so anyone holding items sees the new contents.
     */
    fun replaceItems(list: List<*>) {
        items.clear()
        items.addAll(list)
    }
}
