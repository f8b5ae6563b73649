/*
 * Sets one row's selection to a given state. Its subtitle is added to or removed from the helper's
 * selected items, the helper's finishMultiSelectionMode is called, and a checkable holder is set
 * to match.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import app.list.category.CheckableItem
import androidx.recyclerview.widget.RecyclerView
import reminder.list2.ListItem2

class SetCheckedRunnable(
    private val item: ListItem2?,
    private val fragment: CategoryFragment,
    private val checked: Boolean,
    private val holder: RecyclerView.ViewHolder?,
) : Runnable {

    override fun run() {
        val itemData = item ?: return
        val multiSelectionHelper = fragment.multiSelectionHelper
        val selectedItems = multiSelectionHelper.selectedItems

        val isChecked = checked
        // Both branches check membership first, so applying the same state twice changes nothing.
        // A null item has already returned before the helper is touched.
        if (!isChecked && itemData.subtitle in selectedItems) {
            selectedItems.remove(itemData.subtitle)
        } else if (isChecked && itemData.subtitle !in selectedItems) {
            selectedItems.add(itemData.subtitle)
        }

        multiSelectionHelper.finishMultiSelectionMode()

        // A holder that is null or is not a CheckableItem is left alone.
        val holderAsCheckable = holder as? CheckableItem
        holderAsCheckable?.setChecked(isChecked)
    }
}
