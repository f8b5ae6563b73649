/*
 * Stores a widget's completed reminders after its open ones are already in WidgetListStore.
 * onItemsLoaded counts the stored open items that pass TypeOneOrSixteenPredicate, sorts the
 * completed items with ReminderSorter, keeps only enough of them to fill the remaining rows, and
 * records whether anything was cut off. The store is written under a lock on WidgetListStore's
 * class, and the WidgetUpdateCallback is told only after that lock is released. onAction drops the
 * widget's completed list instead, then forwards.
 */
package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import reminder.list.CalendarColorProviderCache
import com.samsung.android.app.reminder.model.type.ListItem
import app.reminder.sort.TypeOneOrSixteenPredicate
import app.log2.AppLogger
import app.ui.theme2.ActionCallback
import app.prefs2.WidgetPrefs
import app.reminder.sort.ReminderSorter

class CompletedListLoader(private val context: Context, private val widgetId: Int, private val callback: WidgetUpdateCallback) : ActionCallback {
    override fun onAction() {
        WidgetListStore.clearCompletedItems(widgetId)
        callback.onAction()
    }

    override fun onItemsLoaded(items: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val items = items as List<ListItem>?
        synchronized(WidgetListStore::class.java) {
            // items!! throws when the load delivers null, so a null list never reaches the store
            // or the callback.
            AppLogger.log("ListWidgetDataStore", "getReminderModel :: setCompletedReminderList = " + widgetId + "//" + items!!.size)
            val normalItems = WidgetListStore.getReminderList(widgetId)
            // Only stored open items that pass the predicate take up rows; with no stored list the
            // count is 0, so up to 50 completed items fit.
            val normalCount = if (normalItems == null) 0 else normalItems.stream().filter(TypeOneOrSixteenPredicate()).count().toInt()
            // Completed items only fill the slots left by the open ones, up to 50 in total.
            val limit = if (normalCount > 50) 0 else 50 - normalCount
            val completedLists = WidgetListStore.completedLists
            val sorter = ReminderSorter(WidgetPrefs(context), CalendarColorProviderCache(context), widgetId, 2)
            val widgetPrefs = sorter.settings
            completedLists.put(widgetId, sorter.getTopItems(items, widgetPrefs.getWidgetSortingType(widgetId), widgetPrefs.getWidgetPrevSortingType(widgetId), limit))
            // The flag uses the untrimmed completed count: 45 open plus 10 completed gives 55 >
            // 50, so it is true while only 5 completed items are kept.
            WidgetListStore.hasMoreFlags.put(widgetId, normalCount + items.size > 50)
        }
        callback.onItemsLoaded(items!!)
    }
}
