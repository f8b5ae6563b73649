package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.ui.list.AppBarListActivity

/**
 * Run by the list's PendingScrollDelegate before it scrolls back to the first row: the screen's app
 * bar collapses (animated), so the first row shows right under the toolbar.
 */
class PendingScrollListener(val fragment: MainListFragment) : () -> Unit {
    override fun invoke() {
        (fragment.listHost as? AppBarListActivity)?.appBarLayout?.setExpanded(false, true)
    }
}
