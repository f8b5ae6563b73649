/*
 * Holds one group's child rows and takes the group type from its first child, or 0 if there are
 * none.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData

class SearchGroupHolder(val childList: List<ListItemData>) {
    val type = childList.firstOrNull()?.type ?: 0
}
