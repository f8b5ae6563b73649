/*
 * Stores a widget's open reminders, then decides whether its completed reminders should be loaded
 * after them. A non-empty list is sorted according to the saved widget size: EXTRA_LARGE uses
 * getVisibleItems, and every other size filters with TypeOneOrSixteenCheck and keeps at most 50
 * items. The result and a has-more flag go into WidgetListStore under a lock on its class. Every
 * path then either hands the same WidgetUpdateCallback to WidgetListStore.loadCompletedItems or
 * clears the completed items and notifies the callback directly. onAction and a null or empty list
 * reset the stored open items first.
 */
package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import reminder.list.CalendarColorProviderCache
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.remote.widget.home.ListWidgetSize
import app.log2.AppLogger
import app.ui.theme2.ActionCallback
import app.prefs2.WidgetPrefs
import app.reminder.sort.ReminderSorter
import app.reminder.sort.TypeOneOrSixteenCheck
import java.util.stream.Collectors

class ReminderListLoader(
    private val context: Context,
    private val widgetId: Int,
    private val type: Int,
    private val callback: WidgetUpdateCallback
) : ActionCallback {

    /**
     * Nothing is stored here; the stored open items are reset, then the same completed-items
     * decision as a load follows.
     */
    override fun onAction() {
        WidgetListStore.resetNormalItems(widgetId, context)
        // Both canAddItem and the switch must hold before completed items are fetched; in that
        // case the callback is passed on to loadCompletedItems and is not called here.
        if (WidgetListStore.canAddItem(widgetId) && WidgetListStore.isSwitchChecked(widgetId, context)) {
            WidgetListStore.loadCompletedItems(context, widgetId, callback)
            return
        }
        WidgetListStore.clearCompletedItems(widgetId)
        callback.onAction()
    }

    override fun onItemsLoaded(items: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val items = items as List<ListItem>?
        if (!items.isNullOrEmpty()) {
            synchronized(WidgetListStore::class.java) {
                AppLogger.log("ListWidgetDataStore", "setReminderList = " + widgetId + "//" + items.size)
                val isTypeOne = type == 1
                val sorter = ReminderSorter(WidgetPrefs(context), CalendarColorProviderCache(context), widgetId, 2)
                val sharedPreferences = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                // The size index comes from the "common" preferences and defaults to 1; any index
                // beyond the last ListWidgetSize entry falls back to LARGE.
                val sizeIndex = sharedPreferences.getInt("WidgetSize$widgetId", 1)
                val widgetSize = if (sizeIndex > ListWidgetSize.entries.size - 1) ListWidgetSize.LARGE else ListWidgetSize.entries[sizeIndex]
                val sortedItems = if (widgetSize == ListWidgetSize.EXTRA_LARGE) {
                    sorter.getVisibleItems(items, widgetId, isTypeOne)
                } else {
                    val widgetPrefs = sorter.settings
                    sorter.buildFilteredItems(items, widgetPrefs.getWidgetSortingType(widgetId), widgetPrefs.getWidgetPrevSortingType(widgetId), isTypeOne).stream()
                        .filter(TypeOneOrSixteenCheck()).limit(50).collect(Collectors.toList())
                }
                WidgetListStore.reminderLists.put(widgetId, sortedItems)
                // The flag compares the unfiltered input size, so 60 incoming items set it to true
                // even when filtering keeps fewer than 50.
                WidgetListStore.hasMoreFlags.put(widgetId, items.size > 50)
            }
            // The chain continues only after the lock is released, so the completed-items load
            // never runs while this thread holds the WidgetListStore lock.
            if (WidgetListStore.canAddItem(widgetId) && WidgetListStore.isSwitchChecked(widgetId, context)) {
                WidgetListStore.loadCompletedItems(context, widgetId, callback)
            } else {
                WidgetListStore.clearCompletedItems(widgetId)
                // The callback receives the full incoming list, not the sorted and trimmed one
                // that was stored.
                callback.onItemsLoaded(items)
            }
        } else {
            // A null or empty result leaves no open items; the completed items may still be
            // loaded. Otherwise the callback gets onAction, because there is no list to pass.
            WidgetListStore.resetNormalItems(widgetId, context)
            if (WidgetListStore.canAddItem(widgetId) && WidgetListStore.isSwitchChecked(widgetId, context)) {
                WidgetListStore.loadCompletedItems(context, widgetId, callback)
            } else {
                WidgetListStore.clearCompletedItems(widgetId)
                callback.onAction()
            }
        }
    }
}
