/*
 * Receives completed reminders for one cover widget, stores them in
 * CoverWidgetDataManager.completedListsByWidget, then asks CoverWidgetDataManager.updateWidget to
 * redraw. onAction resets the stored list and redraws with isCompleted false. onItemsLoaded sorts,
 * filters and caps the loaded items so the completed part fills whatever room the reminder rows
 * left under the shared cap of 50. It then records in hasMoreByWidget whether anything was cut.
 */
package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import app.ui.theme2.ActionCallback
import com.samsung.android.app.reminder.model.type.ListItem
import app.reminder.dispatch2.LogHelper
import java.util.stream.Collectors
import app.reminder.sort.ListItemToReminderFunction
import app.reminder.sort.ReminderSorter
import app.reminder.sort.TypeOneOrSixteenPredicate

internal class CompletedReminderCallback(
    private val context: Context,
    private val widgetId: Int,
    private val widgetType: Int,
    private val key: String?,
    private val listener: WidgetConfig
) : ActionCallback {
    override fun onAction() {
        // Empties the stored list in place, or creates an empty one, so the redraw below finds no
        // earlier completed rows.
        CoverWidgetDataManager.clearList(widgetId)
        if (widgetType == 6) {
            CoverWidgetDataManager.hasMoreByWidget[widgetId] = false
        }
        // key!! throws if this widget has no key.
        CoverWidgetDataManager.updateWidget(context, widgetId, listener, widgetType, key!!, false)
    }

    override fun onItemsLoaded(list: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val list = list as List<ListItem>
        LogHelper.logWithValues(
            "getReminderModel :: setCompletedReminderList = ",
            "//",
            "CoverWidgetCoverAdapter",
            widgetId, list.size
        )
        val sorter = ReminderSorter.create(context)
        // Types 1 and 2 always use sort option 4; other types read it from the sorter for this
        // key, with a null key read as empty.
        val sortingType =  when (widgetType) {
            1, 2 -> 4
            else -> sorter.getSortingType(key.orEmpty())
        }
        val preSortingType =  sorter.getPreSortingType(key.orEmpty())

        // At most 50 items are shown in total
        val remaining = when(widgetType){
            6 -> 50
            else -> {
                // Other types share the cap with the rows that countCompleted counts: with 35 such
                // rows, 15 completed items are taken; with 50 or more, none.
                val currentCount: Int =  CoverWidgetDataManager.countCompleted(widgetId)
                if (currentCount >= 50) 0 else (50 - currentCount)
            }
        }
        val isType3 = widgetType == 3
        // Replaces the widget's stored list with the sorted result, keeping only items that pass
        // TypeOneOrSixteenPredicate, converted to Reminder and cut to remaining.
        CoverWidgetDataManager.completedListsByWidget.put(widgetId, sorter.sortWithOption(list,
                                                                            includeHeader = false,
                                                                            sortable = false,
                                                                            splitComplete = !isType3,
                                                                            prevSortOption = sortingType,
                                                                            sortOption = preSortingType,
                                                                            expandGroup = false).stream()
                                                                            .filter(TypeOneOrSixteenPredicate())
                                                                            .map(ListItemToReminderFunction())
                                                                            .limit(remaining.toLong())
                                                                            .collect(Collectors.toList())
        )

        val currentCount = CoverWidgetDataManager.countCompleted(widgetId)
        // Uses the raw loaded size, before filtering: 30 counted rows plus 25 loaded items gives
        // 55, so hasMore becomes true.
        CoverWidgetDataManager.hasMoreByWidget[widgetId] = (currentCount + list.size) > 50
        CoverWidgetDataManager.updateWidget(context, widgetId, listener, widgetType, key!!, true)
    }
}
