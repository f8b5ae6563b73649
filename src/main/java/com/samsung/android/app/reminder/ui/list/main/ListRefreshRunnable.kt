package com.samsung.android.app.reminder.ui.list.main

/**
 * Debounced list reload of the main list (kind 0: reload the reminders of the shown list after
 * moves were reported). Posted and removed as one shared instance.
 */
class ListRefreshRunnable(private val fragment: MainListFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.context == null) {
            return
        }
        if (kind == 0) {
            fragment.presenter.refresh(true)
        }
    }
}
