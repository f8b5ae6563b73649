/*
 * Routes selection and reorder events from a preset list into the category fragment. Selection
 * events mark items through the fragment's selectItem, the end of a reorder leaves multi-select
 * mode, and count changes update the menu state. Reorder end and count changes both clear the
 * fragment's postponed flag before acting.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import preset.PresetListListener

/** Listener interface implementation capturing the hosting state. */
internal class CategoryListListener(private val fragment: CategoryFragment) : PresetListListener {
    fun onReorderEnd() {
        fragment.isPostponed = false
        fragment.exitMultiSelectMode()
    }

    fun isReorderable(): Boolean = fragment.isMultiSelectMode()

    fun refreshList() {
        fragment.beginMultiSelectWithoutItem()
    }

    override fun setItemSelected(position: Int, selected: Boolean) {
        val adapter = fragment.adapter
        // Positions at or past the item count are ignored. A null holder for an off-screen row is
        // still passed to selectItem.
        if (adapter.items.size <= position) return
        val holder = fragment.recyclerView.findViewHolderForAdapterPosition(position)
        fragment.selectItem(holder, fragment.adapter.getItemAt(position), true)
    }

    override fun onDragSelectionEnded(position: Int) {
        val holder = fragment.recyclerView.findViewHolderForAdapterPosition(position)
        fragment.selectItem(holder, fragment.adapter.getItemAt(position), true)
    }

    fun onSelectionCountChanged(count: Int) {
        fragment.isPostponed = false
        // The menu state comes from the helper's own selected set, e.g. zero selected items gives
        // false.
        val anySelected = fragment.multiSelectionHelper.selectedItems.size > 0
        fragment.listener?.setMenuState(anySelected, true)
    }
}
