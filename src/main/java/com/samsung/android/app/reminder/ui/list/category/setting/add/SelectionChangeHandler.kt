/*
 * Handles a new color selection by storing it as the fragment's color code, logging an event,
 * redrawing the icon and rebinding all items.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper

class SelectionChangeHandler(private val adapter: CategoryAdapter) : (Int) -> Unit {
    override fun invoke(selectedPosition: Int) {
        // Requires selectionState to hold an AddCategoryFragment; any other value fails the cast.
        val addCategoryFragment = adapter.selectionState.value as AddCategoryFragment
        addCategoryFragment.colorCode = selectedPosition
        AnalyticsHelper.logEventInternal(addCategoryFragment.context, 2131953218, 2131951995, null, null)
        // Keeps the current icon index and combines it with the new color.
        addCategoryFragment.setIconImage(addCategoryFragment.iconIndex, selectedPosition)
        adapter.notifyDataSetChanged()
    }
}
