package com.samsung.android.app.reminder.ui.list.main

import android.content.Context
import androidx.fragment.app.Fragment
import app.log2.ToastUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.common.utils.FragmentUtils
import java.util.function.Consumer
import seslcompat.seslSetFastScrollerEnabled
import seslcompat.seslSetIndexTipEnabled

/** Runs [action] with [fragment] on its view's message queue, once the view exists. */
fun FragmentUtils.post(fragment: Fragment, action: Consumer<Fragment>) {
    val view = fragment.view ?: return
    view.post {
        if (fragment.isAdded) {
            action.accept(fragment)
        }
    }
}

/**
 * After a re-sort the list's fast scroller comes back, and its index tip where the sort type has
 * sections (both were turned off before the sort).
 */
class SortOptionCallback(private val context: Context) : Consumer<Fragment> {
    override fun accept(fragment: Fragment) {
        val listFragment = fragment as? MainListFragment ?: return
        val recyclerView = listFragment.recyclerView ?: return
        recyclerView.seslSetFastScrollerEnabled(true)
        recyclerView.seslSetIndexTipEnabled(listFragment.isMultiSelect())
    }
}

/** Kind 0: once the list is shown, a pending scroll (to a new or moved reminder) is applied. */
class ListShownRunnable(private val fragment: MainListFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0 && fragment.context != null) {
            fragment.pendingScrollDelegate.consumePendingScroll()
        }
    }
}

/** A reminder moved out of the shown list into another one: the list scrolls to it once loaded. */
class MovedToCategoryRunnable(private val fragment: MainListFragment, private val uuid: String?) : Runnable {
    override fun run() {
        fragment.updateListPosition(uuid)
        fragment.pendingScrollDelegate.consumePendingScroll()
    }
}

/** A moved reminder is no longer on screen: the list scrolls to where it went. */
class ScrollToMovedRunnable(private val fragment: MainListFragment, private val uuid: String?) : Runnable {
    override fun run() {
        fragment.updateListPosition(uuid)
        fragment.pendingScrollDelegate.consumePendingScroll()
    }
}

/** A moved reminder stays on screen: a short message says it was moved. */
class MovedToastRunnable(private val context: Context) : Runnable {
    override fun run() {
        ToastUtils.showToastResId(R.string.list_reminder_moved, context)
    }
}
