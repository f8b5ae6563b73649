/*
 * Receives the first reminder load for a widget and decides whether completed reminders must be
 * fetched before the list is built. onItemsLoaded limits the loaded items with the sorter and
 * counts the entries whose listType is 1 or 16. While that count is below maxItems, it chains
 * loadCompleteWidgetReminders with a ReminderListLoadCallback; otherwise it builds the list with
 * no completed items and hands it to callback.onLoaded. onAction, like a null or empty result,
 * starts the completed load from nothing.
 */
package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import app.ui.theme2.ActionCallback
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetParams
import imageutil.RemoteDBUtils as ReminderWidgetDataStore
import app.reminder.sort.ReminderSorter

class WidgetDataLoader(
    val listBuilder: ReminderSorter,
    val prevSortType: Int,
    val sortType: Int,
    val category: Int,
    val maxItems: Int,
    val context: Context,
    val widgetId: Int,
    val params: ReminderWidgetParams,
    val spaceId: String,
    val pinToTop: Boolean,
    val switchChecked: Boolean,
    val callback: WidgetLoadCallback,
) : ActionCallback {

    override fun onAction() {
        val emptyList = ArrayList<ListItem>()
        ReminderWidgetDataStore.loadCompleteWidgetReminders(
            category,
            spaceId,
            sortType,
            pinToTop,
            ReminderListLoadCallback(listBuilder, prevSortType, sortType, maxItems, 0,
                callback, context, widgetId, params, emptyList, switchChecked)
        )
    }

    override fun onItemsLoaded(list: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val list = list as List<ListItem>?
        if (!list.isNullOrEmpty()) {
            // Pinning here follows category 1, not the pinToTop field, which is only passed to the
            // data store.
            val pinFirst =
                category == 1
            val limited = listBuilder.getLimitedItems(
                list, prevSortType, sortType, pinFirst, maxItems
            )
            // Entries of other list types are not counted. With maxItems 20 and 12 counted
            // entries, the completed load starts with count 12 and the limited list; with 20
            // counted entries, the list is built at once.
            val currentCount = limited.count {
                it.listType == 1 ||
                    it.listType == 16
            }
            // Fewer counted items than maxItems: load more with the items gathered so far
            if (currentCount < maxItems) {
                ReminderWidgetDataStore.loadCompleteWidgetReminders(
                    category,
                    spaceId,
                    sortType,
                    pinToTop,
                    ReminderListLoadCallback(
                        listBuilder, prevSortType, sortType, maxItems, currentCount,
                        callback, context, widgetId, params, limited, switchChecked,
                    )
                )
                return
            }
            val emptyList2 = ArrayList<ListItem>()
            callback.onLoaded(
                ReminderWidgetHelper.buildWidgetList(
                    context,
                    widgetId,
                    params,
                    limited,
                    emptyList2,
                    maxItems,
                    switchChecked,
                )
            )
            return
        }
        // Nothing was loaded, so the completed load starts with count 0 and an empty list, the
        // same as onAction.
        val emptyList3 = ArrayList<ListItem>()
        ReminderWidgetDataStore.loadCompleteWidgetReminders(
            category,
            spaceId,
            sortType,
            pinToTop,
            ReminderListLoadCallback(
                listBuilder, prevSortType, sortType, maxItems, 0,
                callback, context, widgetId, params, emptyList3, switchChecked,
            )
        )
    }
}
