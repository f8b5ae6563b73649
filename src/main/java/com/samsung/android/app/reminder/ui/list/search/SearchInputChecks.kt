package com.samsung.android.app.reminder.ui.list.search

import com.samsung.android.app.reminder.model.type.SearchInput

/**
 * A search with no keyword, no filter and no time range: the screen shows the recent history
 * instead of results.
 */
fun isBlankSearch(input: SearchInput): Boolean =
    input.keyword.isBlank() &&
        input.filterType == SearchInput.Search.FILTER_NONE &&
        input.timeFrom == SearchInput.Search.TIME_NOT_SET &&
        input.timeTo == SearchInput.Search.TIME_NOT_SET
