/*
 * Receives active reminders for one cover widget, stores up to 50 sorted rows in
 * reminderListsByWidget and records in hasMoreByWidget whether that cap was reached. It then
 * either starts CoverWidgetDataManager.loadCompletedData, whose callback fills the completed part
 * and redraws, or clears the completed list and redraws at once. The completed load runs only when
 * refresh is set, the cap was not hit and countCompleted is not exactly 50.
 */
package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import app.ui.theme2.ActionCallback
import com.samsung.android.app.reminder.model.type.ListItem
import app.reminder.dispatch2.LogHelper
import app.reminder.sort.NotTypeSeventeenCheck
import app.reminder.sort.ReminderSorter
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.stream.Collectors

internal class ReminderListCallback(
    private val context: Context,
    private val widgetId: Int,
    private val elementCount: Ref.IntRef,
    private val key: String?,
    private val refresh: Boolean,
    private val listener: WidgetConfig
) : ActionCallback {
    override fun onAction() {
        // Resets the reminder rows and the more flag before deciding what to load.
        val reminderList = CoverWidgetDataManager.reminderListsByWidget[widgetId]
        if (reminderList != null) {
            reminderList.clear()
        } else {
            CoverWidgetDataManager.reminderListsByWidget.put(widgetId, ArrayList())
        }
        CoverWidgetDataManager.hasMoreByWidget[widgetId] = false

        // With the flag just set to false, this result rests on countCompleted alone.
        val hasEnough = (CoverWidgetDataManager.hasMoreByWidget[widgetId] == true) ||
                CoverWidgetDataManager.countCompleted(widgetId) == 50
        if (!hasEnough && refresh) {
            CoverWidgetDataManager.loadCompletedData(context, widgetId, listener)
        } else {
            CoverWidgetDataManager.clearList(widgetId)
            CoverWidgetDataManager.updateWidget(context, widgetId, listener, elementCount.element, key!!, false)
        }
    }

    override fun onItemsLoaded(items: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val items = items as List<ListItem>?
        if (items != null && items.isNotEmpty()) {
            LogHelper.logWithValues(
                "getReminderModel :: setReminderList = ",
                "//",
                "CoverWidgetCoverAdapter",
                widgetId, items.size
            )
            val sorter = ReminderSorter.create(context)
            val sortT =  when (elementCount.element) {
                1, 2 -> 4
                else -> sorter.getSortingType(key.orEmpty())
            }
            val preSortT = sorter.getPreSortingType(key.orEmpty())
            // sT is true only for type 1; grouping is on when the type is not 3 and pinFavorites
            // is set.
            val sT = elementCount.element == 1
            val groupView = elementCount.element != 3
            val pinned = sorter.pinFavorites
            sorter.groupedView = groupView && pinned
            // Sorted rows drop those failing NotTypeSeventeenCheck and are cut to 50: 80 rows
            // after filtering keep 50 and set hasMore, while 49 keep all and clear it.
            val filteredList =
                sorter.buildFilteredItems(
                        items,
                        preSortT,
                        sortT,
                        sT
                    ) .stream()
                    .filter(NotTypeSeventeenCheck())
                    .limit(50)
                    .collect(Collectors.toList())
            CoverWidgetDataManager.reminderListsByWidget.put(widgetId, filteredList)
            CoverWidgetDataManager.hasMoreByWidget[widgetId] = filteredList.size >= 50
        } else {
            val reminderList = CoverWidgetDataManager.reminderListsByWidget[widgetId]
            if (reminderList != null) {
                reminderList.clear()
            } else {
                CoverWidgetDataManager.reminderListsByWidget.put(widgetId, ArrayList())
            }
            CoverWidgetDataManager.hasMoreByWidget[widgetId] = false
        }
        val hasMoreData = CoverWidgetDataManager.hasMoreByWidget[widgetId] ?: false
        val displayedCount = CoverWidgetDataManager.countCompleted(widgetId)
        // Completed rows load only when refresh is set and there is room; otherwise the completed
        // list is emptied and the widget redraws now with isCompleted true.
        if (!hasMoreData && displayedCount != 50 && refresh) {
            CoverWidgetDataManager.loadCompletedData(context, widgetId, listener)
        } else {
            CoverWidgetDataManager.clearList(widgetId)
            CoverWidgetDataManager.updateWidget(context, widgetId, listener, elementCount.element, key!!, true)
        }
    }
}
