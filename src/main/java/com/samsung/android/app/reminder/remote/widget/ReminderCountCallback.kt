/*
 * Reports reminder counts to a listener. onAction passes the base count unchanged, and
 * onItemsLoaded adds the delivered list's size, so a base of 3 plus five items reports 8.
 */
package com.samsung.android.app.reminder.remote.widget

import app.ui.theme2.ActionCallback

class ReminderCountCallback(private val listener: ComplicationStateCallback,
                            private val baseCount: Int) : ActionCallback {
    override fun onAction() {
        listener.onCountLoaded(baseCount)
    }

    override fun onItemsLoaded(reminderListComleted: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val reminderListComleted = reminderListComleted as List<*>
        listener.onCountUpdated(baseCount + reminderListComleted.size)
    }

}
