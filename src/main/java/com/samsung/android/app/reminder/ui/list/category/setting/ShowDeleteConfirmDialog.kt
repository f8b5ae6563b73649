/*
 * Event that carries, for the delete confirmation dialog, the ids to delete, the reminder count
 * and the graph category count.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import java.util.HashSet

data class ShowDeleteConfirmDialog(
    val spaceIds: HashSet<Any>,
    val reminderCount: Long,
    val graphCategorySize: Int,
) : CategoryUiEvent()
