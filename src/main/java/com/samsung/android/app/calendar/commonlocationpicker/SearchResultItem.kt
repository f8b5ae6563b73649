package com.samsung.android.app.calendar.commonlocationpicker

/**
 * A search result row (name, address and coordinates, list type 4); the callers' name for
 * SearchResultItem2.
 */
typealias SearchResultItem = SearchResultItem2
