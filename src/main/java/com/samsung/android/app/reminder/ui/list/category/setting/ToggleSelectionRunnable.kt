/*
 * Flips one row's selection. The subtitle is removed from the helper's selected items if present
 * and added otherwise, then finishMultiSelectionMode is called and the holder toggled.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import app.list.category.CheckableItem
import app.category.viewholder.CategoryBaseViewHolder
import reminder.list2.ListItem2

class ToggleSelectionRunnable(
    private val fragment: CategoryFragment,
    private val item: ListItem2?,
    private val holder: CategoryBaseViewHolder,
) : Runnable {

    override fun run() {
        val multiSelectionHelper = fragment.multiSelectionHelper
        val selectedItems = multiSelectionHelper.selectedItems
        // A null item stops here, before any change.
        val itemData = item ?: return

        if (itemData.subtitle in selectedItems) {
            selectedItems.remove(itemData.subtitle)
        } else {
            selectedItems.add(itemData.subtitle)
        }

        // The holder cast on the next line throws if the holder is not a CheckableItem.
        multiSelectionHelper.finishMultiSelectionMode()
        (holder as CheckableItem).toggle()
    }
}
