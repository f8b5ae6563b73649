/*
 * Runs once a reminder has been fetched. If the reminder fails the presenter's current search or
 * filter predicate, the list is changed so the reminder can be shown. In every case it then
 * updates the list position for filterKey.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.log2.AppLogger
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.list.ListFragment
import ui.list.util.BaseListUtils

private const val TAG = "MainListPresenter"

class VisibilityCheckCallback(private val presenter: MainListPresenter, private val filterKey: String) : ReminderCallback {
    override fun onReminder(reminder: Reminder?) {
        // A null reminder throws here, before any list update.
        val target = reminder!!
        val spaceId = presenter.spaceId
        val view = presenter.view

        // check if target is visible
        if (!BaseListUtils.getSearchPredicate(spaceId).test(target) || !BaseListUtils.getFilterPredicate(presenter.conditionType)!!.test(target)) {
            AppLogger.logInfo(TAG, "target is not visible with " + presenter.conditionType + " " + presenter.spaceId)
            // While a depth transition runs, it selects all reminders and marks the fragment for a
            // pending update; otherwise it switches to condition type 0 at once.
            if (presenter.isDepthInOutRunning(presenter.context)) {
                presenter.setAllReminderSelected(true)
                val rvb: ListFragment = view as BaseMainListFragment
                if (!rvb.pendingUpdate) {
                    rvb.pendingUpdate = true
                }
            } else {
                presenter.selectCategoryByConditionType(0)
            }
        }
        (view as MainListFragment).updateListPosition(filterKey)
    }
}
