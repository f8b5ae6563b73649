/*
 * Calls seslSetSviEnabled on the delegate's search view, with true when SearchUtils.isSemPlatform
 * or FeatureUtils2.isChina() holds, and returns its result, or false without a search view.
 */
package com.samsung.android.app.reminder.ui.list.search

import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.calendar.commonlocationpicker.utils.SearchUtils
import seslcompat.seslSetSviEnabled

class InitSearchViewCheck(private val delegate: SearchViewDelegate) {
    operator fun invoke(): Boolean {
        val searchView = delegate.searchView ?: return false
        return searchView.seslSetSviEnabled(SearchUtils.isSemPlatform || FeatureUtils2.isChina())
    }
}
