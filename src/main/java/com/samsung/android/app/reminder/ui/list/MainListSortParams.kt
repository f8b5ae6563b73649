/*
 * Immutable presenter state that MainListSorter reads to choose and adjust its sort.
 */
package com.samsung.android.app.reminder.ui.list

data class MainListSortParams(
    val conditionType: Int,
    val isImportant: Boolean,
    val spaceId: String,
    val isShowCompleted: Boolean,
    val isConditionSelectedAll: Boolean,
    val widgetAllRemindersString: String
)
