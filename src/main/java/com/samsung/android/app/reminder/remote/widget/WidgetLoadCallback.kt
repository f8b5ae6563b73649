package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem

/**
 * Receives the widget rows built for one widget: onLoaded with the first list (open items only),
 * onUpdated once the completed items have been merged in.
 */
interface WidgetLoadCallback {
    fun onLoaded(items: ArrayList<ReminderWidgetItem>)

    fun onUpdated(items: ArrayList<ReminderWidgetItem>)
}
