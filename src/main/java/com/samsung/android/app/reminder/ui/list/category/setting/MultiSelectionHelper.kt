/*
 * Holds the set of selected categories and keeps the fragment's menu, the host's count and the
 * select-all state in step with it. startMultiSelection has to run first: it stores the activity
 * as list host only when the activity is a list host, and until then updateMultiSelectionUi
 * returns at once. Both select-all and finishing end by refreshing that UI.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.alarm.ReminderUpdateTask
import app.analytics.SamsungAnalyticsHelper
import app.group.GroupInfo
import app.log2.Logger2
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.list.BaseListActivity
import com.samsung.android.app.reminder.ui.list.MainListPresenter as ListHost2
import android.view.ActionMode

/** Drives the category multi-selection mode. */
class MultiSelectionHelper(activity: FragmentActivity, val fragment: CategoryFragment) {

    val activity: Activity = activity
    var actionMode: ActionMode? = null
    var isActive = false
    /**
     * Entries are whatever callers add, e.g. a group's subtitle at start. Being a hash set, it
     * counts a duplicate only once.
     */
    val selectedItems: MutableSet<Any?> = HashSet<Any?>()
    private var listHost: ListHost2? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This is removed from the main handler whenever the mode finishes, so a queued run does not
     * fire afterwards.
     */
    val finishRunnable = ReminderUpdateTask(this, 1)

    fun setAllSelected(items: MutableSet<Any?>, allSelected: Boolean) {
        SamsungAnalyticsHelper.logEventWithDetail(
            R.string.screen_multi_select,
            R.string.event_multi_select_select_all,
            activity,
            if (allSelected) "1" else "0"
        )
        // The set is emptied first, so deselecting all leaves it empty and selecting all leaves
        // exactly the given items.
        selectedItems.clear()
        if (allSelected) selectedItems.addAll(items)
        finishMultiSelectionMode()
    }

    fun finishMultiSelectionMode() {
        mainHandler.removeCallbacks(finishRunnable)
        // startMultiSelection sets actionMode to null, so finish is skipped unless actionMode was
        // assigned later.
        actionMode?.finish()
        updateMultiSelectionUi()
    }

    fun updateMultiSelectionUi() {
        Logger2.logInfo("CategoryMultiSelectionHelper", "prepareMultiSelectionMode ")
        // Nothing is updated before startMultiSelection has stored a host.
        val host = listHost ?: return
        fragment.updateSelectionMenu(selectedItems.size)
        host.updateSelectedCount(selectedItems.size)
        val listener = fragment.listener
        if (listener != null) {
            val adapter = fragment.adapter
            // Only items accepted by DefaultSpaceFilter count as selectable.
            val selectable = adapter.selectableItems.count(DefaultSpaceFilter()::invoke)
            // All are selected only when at least one item is selectable and the selection size
            // matches, e.g. 3 selectable with 3 selected gives true, while 0 with 0 gives false.
            val allSelected = selectable != 0 && selectable == fragment.multiSelectionHelper.selectedItems.size
            (listener as BaseListActivity).setSelectAllState(allSelected, false)
        }
    }

    fun startMultiSelection(group: GroupInfo?) {
        selectedItems.clear()
        if (group != null) {
            // The group's subtitle, not the group itself, becomes the first selected entry.
            selectedItems.add(group.subtitle)
        }
        val host = activity
        // When the activity is not a list host the helper stays inactive, even though the
        // selection has already been reset above.
        if (host is ListHost2) {
            listHost = host
            host.onLoadStart()
            actionMode = null
            Logger2.logInfo("CategoryMultiSelectionHelper", "startMultiSelectionMode")
            // The UI is refreshed before isActive is set and before the fragment enters
            // multi-select.
            updateMultiSelectionUi()
            isActive = true
            fragment.beginMultiSelect(null, 0)
        }
    }
}
