package com.samsung.android.app.reminder.ui.list.search

import android.view.View
import java.util.function.Consumer

/**
 * The list switched into a view mode that shows a reminder in the split layout: the search
 * screen hides its app bar, toolbar and result line (revealResults shows them again).
 */
class ViewModeConsumer : Consumer<SearchEventListener> {
    override fun accept(host: SearchEventListener) {
        val activity = host as? SearchListActivity ?: return
        activity.appBarLayout?.visibility = View.GONE
        activity.toolbar2?.visibility = View.GONE
        activity.searchResultView?.visibility = View.GONE
    }
}

/** The view mode ended: the search screen shows its app bar, toolbar and result line again. */
class ViewModeRestoreConsumer(private val fragment: SearchListFragment) : Consumer<SearchEventListener> {
    override fun accept(host: SearchEventListener) {
        if (!fragment.isAdded) {
            return
        }
        (host as? SearchListActivity)?.revealResults()
    }
}
