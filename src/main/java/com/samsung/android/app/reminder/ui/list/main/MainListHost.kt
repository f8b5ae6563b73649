package com.samsung.android.app.reminder.ui.list.main

/**
 * What the main list screen adds to the list host: the split detail pane beside the list and the
 * bottom menu that replaces the quick-add bar while items are selected.
 */
interface MainListHost {
    /**
     * True while the add/detail pane holds an edit in progress.
     */
    val isEditing: Boolean

    fun showBottomMenuView(show: Boolean, animate: Boolean)

    fun closeSplitDetail()

    /**
     * The flag keeps an open split layout at its width instead of collapsing it.
     */
    fun hideSplitDetail(keepSplit: Boolean)
}
