/*
 * Swaps the main list fragment's adapter contents for a prebuilt trash list, then opens any
 * pending detail intent and settles the presenter's pending token. needsRefresh decides whether
 * animations are turned off and multi-select is cleared, and it is reset only at the very end.
 */
package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.ui.common.view.ReminderRecyclerView
import com.samsung.android.app.reminder.ui.list.ListFragment

class ApplyTrashItemsTask(private val presenter: MainListPresenter, private val trashList: List<ListItem>) {
    fun run() {
        val pendingToken = presenter.pendingToken
        val fragment = presenter.view
        val mainListFragment = fragment as MainListFragment
        // On a refresh, item animations are turned off and the restore runnable is rescheduled 600
        // ms later; removing it first leaves only one restore pending.
        if (presenter.needsRefresh) {
            val listView: ReminderRecyclerView = mainListFragment.recyclerView!!
            val delayTask = listView.restoreAnimatorRunnable
            listView.removeCallbacks(delayTask)
            listView.setItemAnimator(null)
            listView.postDelayed(delayTask, 600L)
        }
        val adapter = mainListFragment.getAdapter()
        val adapterItems = adapter.items
        adapterItems.clear()
        adapterItems.add(adapter.noCountCategoryItem)
        adapterItems.addAll(trashList)
        adapter.addSyncProgressItem()
        adapter.rebuildSections()
        adapter.notifyDataSetChanged()
        adapter.fragment.refresh()
        val pendingIntent = mainListFragment.pendingIntent
        if (pendingIntent != null) {
            mainListFragment.pendingIntent = null
            mainListFragment.startDetailIntent(pendingIntent, true, false)
        }
        // The token read at the start is cleared only if the presenter still holds that same
        // object, and onListUpdated is skipped while a detail intent is pending.
        if (pendingToken != null && presenter.pendingToken === pendingToken) {
            presenter.pendingToken = null
            val currentFragment = presenter.view as MainListFragment
            if (currentFragment.pendingIntent == null) currentFragment.listHost!!.onListUpdated()
        }
        if (presenter.needsRefresh && presenter.isSelecting()) {
            (presenter.view as ListFragment).clearMultiSelect()
        }
        presenter.needsRefresh = false
    }
}
