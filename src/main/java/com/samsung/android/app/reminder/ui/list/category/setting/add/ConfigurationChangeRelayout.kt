/*
 * Posts the relayout to the fragment's view so it runs after the new configuration's layout. It
 * does nothing if the view or the binding is gone.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils

internal fun relayoutAfterConfigurationChange(fragment: AddCategoryFragment) {
    fragment.view?.post {
        val binding = fragment.binding
        if (binding != null) {
            val categoryList = binding.categoryList
            val iconList = binding.iconList
            // Re-applies the current error state only when an error is already displayed.
            if (binding.nameLayout.isErrorEnabled) {
                fragment.updateInputState(fragment.textInputState)
            }
            // Grid spacing is recomputed for the new size, and then each grid is rebound.
            LayoutParamsUtils.applyGridSpacing(fragment.activity, iconList, fragment.topDecoration)
            iconList.adapter?.notifyDataSetChanged()
            LayoutParamsUtils.applyGridSpacingCompact(fragment.activity, categoryList, fragment.sectionDecoration)
            categoryList.adapter?.notifyDataSetChanged()
            fragment.applyCornerInset()
        }
    }
}
