/*
 * Builds the widget's item list from the given reminders in two stages and reports each to the
 * updater. onAction builds it with an empty completed list and reports it as loaded. onItemsLoaded
 * trims the delivered completed reminders through the sorter, rebuilds the list with them, and
 * reports it as updated.
 */
package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import app.ui.theme2.ActionCallback
import com.samsung.android.app.reminder.model.type.ListItem
import app.reminder.sort.ReminderSorter
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetParams
import java.util.ArrayList

class ReminderListLoadCallback(private val reminderRepository: ReminderSorter,
                               private val widgetId: Int, private val sortOrder: Int,
                               private val reminderLimit: Int,
                               private val headerCount: Int,
                               private val updater: WidgetLoadCallback,
                               private val context: Context,
                               private val widgetType: Int,
                               private val settings: ReminderWidgetParams,
                               private val reminders: List<ListItem>,
                               private val showHeader: Boolean) : ActionCallback {

    override fun onAction() {
        val list1 = ArrayList<ListItem>()
        val widgetItems = ReminderWidgetHelper.buildWidgetList(context, widgetType,
            settings, reminders, list1, reminderLimit, showHeader)
        updater.onLoaded(widgetItems)
    }

    override fun onItemsLoaded(reminderListComleted: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val reminderListComleted = reminderListComleted as MutableList<ListItem>?
        val completedItems = (reminderListComleted?.let { items ->
                reminderRepository.getTopItems(items, widgetId, sortOrder, reminderLimit - headerCount)
            } ?: ArrayList())
        val widgetItems = ReminderWidgetHelper.buildWidgetList(context, widgetType,
            settings, reminders, completedItems, reminderLimit, showHeader)
        // update view
        updater.onUpdated(widgetItems)
    }
}
