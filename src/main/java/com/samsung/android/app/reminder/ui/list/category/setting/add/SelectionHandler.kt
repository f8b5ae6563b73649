/*
 * Runs when the view model reports a chosen icon. It stores the index in the fragment, logs it and
 * updates the fragment's icon image with the current colour. It then rebinds the whole grid so the
 * old and new selections both redraw.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import com.samsung.android.app.reminder.R

class SelectionHandler(val adapter: CategoryIconAdapter) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val position = value as Int?
        val fragmentRef = adapter.fragmentRef
        // A null value throws here, so only non-null indices may be posted to resultData.
        val iconIndex = position!!
        val addCategoryFragment = fragmentRef.map as AddCategoryFragment
        addCategoryFragment.iconIndex = iconIndex
        AnalyticsHelper.logEventOptional(
            addCategoryFragment.context,
            R.string.screen_category_detail,
            R.string.event_share_category_icon,
            addCategoryFragment.iconIndex.toString(),
            16
        )
        // Reuses the existing colorCode, so only the icon changes.
        addCategoryFragment.setIconImage(iconIndex, addCategoryFragment.colorCode)
        adapter.notifyDataSetChanged()
    }
}
