package com.samsung.android.app.reminder.ui.list.search

import android.view.View
import androidx.appcompat.widget.W0_2
import app.analytics.SamsungAnalyticsHelper

class MenuAnchorClickListener(
    private val delegate: SearchViewDelegate,
    private val menuHelper: W0_2,
) : View.OnClickListener {
    override fun onClick(v: View) {
        SamsungAnalyticsHelper.logEventInternal(
            delegate.activity, 2131953251, 2131953288, null, null
        )
        val searchListActivity = delegate.searchListActivity
        val menu = menuHelper.a
        val searchListFragment = searchListActivity.searchListFragment
        // The fragment updates the menu items before the popup is shown.
        searchListFragment.onPrepareMenu(menu)
        // Throws when the popup reports it could not be shown, which the message puts down to a
        // missing anchor.
        if (!menuHelper.c.e(menuHelper.e, menuHelper.f)) {
            throw IllegalStateException(
                "MenuPopupHelper cannot be used without an anchor"
            )
        }
    }
}
