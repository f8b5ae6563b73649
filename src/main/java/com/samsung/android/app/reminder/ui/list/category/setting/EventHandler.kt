/*
 * Turns each CategoryUiEvent into fragment actions. A delete request opens the confirm dialog, a
 * scroll request stores the target position, and the refresh, close and none events enter or leave
 * multi-select mode.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import app.ui.dialog.ReminderDeleter
import java.util.Collections

class EventHandler(private val fragment: CategoryFragment) : Function1<Any?, Any> {
    override fun invoke(t: Any?): Any {
        val event = t as CategoryUiEvent

        when (event) {
            is ShowDeleteConfirmDialog -> {
                val ids = event.spaceIds
                val reminderCount = event.reminderCount
                val graphCategorySize = event.graphCategorySize
                // The synchronized wrapper is a view backed by the same ids set, not a copy;
                // IdsConsumer receives the ids once the delete is confirmed.
                val synchronizedIds = Collections.synchronizedSet(ids)
                ReminderDeleter.showDeleteConfirmDialog(fragment, synchronizedIds, reminderCount, graphCategorySize, IdsConsumer(fragment))
                return Unit
            }
            is ScrollToPositionEvent -> {
                // The position is only stored on the fragment; nothing scrolls in this handler.
                fragment.pendingPosition = event.position
            }
            is CategoryEventRefresh -> {
                // Enters multi-select without a starting item if needed, then checks every row.
                if (!fragment.isMultiSelectMode()) {
                    fragment.beginMultiSelectWithoutItem()
                }
                fragment.setAllItemsChecked(true)
            }
            is CategoryEventClose -> {
                if (fragment.isMultiSelectMode()) {
                    fragment.exitMultiSelectMode()
                }
            }
            is CategoryEventNone -> {
                // Unlike close, this exits without checking the mode first.
                fragment.exitMultiSelectMode()
            }
        }
        return Unit
    }
}
