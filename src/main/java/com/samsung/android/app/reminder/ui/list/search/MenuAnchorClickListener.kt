/*
 * Opens the search screen's popup menu on click. It logs an analytics event, lets the search list
 * fragment prepare the popup's menu items, and then shows the popup.
 */
package com.samsung.android.app.reminder.ui.list.search

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.analytics.SamsungAnalyticsHelper

class MenuAnchorClickListener(
    private val delegate: SearchViewDelegate,
    private val menuHelper: PopupMenu,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SamsungAnalyticsHelper.logEventInternal(
            delegate.activity, 2131953251, 2131953288, null, null
        )
        val searchListActivity = delegate.searchListActivity
        val menu = menuHelper.menu
        val searchListFragment = searchListActivity.searchListFragment
        // The fragment prepares the menu on every click, before the popup is shown, so the items
        // match the fragment's current state.
        searchListFragment.onPrepareMenu(menu)
        // The popup opens at its anchor, the search view (offsets set by SearchViewDelegate).
        menuHelper.show()
    }
}
