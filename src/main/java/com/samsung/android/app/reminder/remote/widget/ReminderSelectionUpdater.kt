/*
 * Looks up the reminder list cached for one widget and finds the position of the reminder whose
 * uuid equals the given string. It then scrolls that widget's list to that position with a partial
 * update.
 */
package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.R

import android.appwidget.AppWidgetManager
import android.content.Context
import android.text.TextUtils
import android.widget.RemoteViews
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder

// Scrolls the widget list to the reminder with the given UUID
class ReminderSelectionUpdater(
    private val widgetId: Int,
    private val list: String?,
    private val context: Context
) : Runnable {
    override fun run() {
        val reminders = CoverWidgetDataManager.reminderListsByWidget
        // A null or empty id, no cached list, or no match all give -1. Only items with listType 1
        // are cast to Reminder. For example, a match at the third entry gives index 2.
        val index = if (!TextUtils.isEmpty(list)) {
            (reminders[widgetId] as List<ListItem>?)?.indexOfFirst { item ->
                item.listType == 1 && (item as Reminder).uuid == list
            } ?: -1
        } else {
            -1
        }

        // With -1 nothing is sent, so the widget keeps its current scroll position.
        if (index != -1) {
            val remoteViews = RemoteViews(
                context.packageName,
                R.layout.cover_widget_item_with_irregular_state_temporary
            ).apply {
                setInt(R.id.list, "setSelection", index)
            }
            // Sends only the selection change as a partial update to the existing layout.
            AppWidgetManager.getInstance(context)
                .partiallyUpdateAppWidget(widgetId, remoteViews)
        }
    }
}
