/*
 * Builds the RemoteViews for a cover widget list and counts its rows. The constructor creates the
 * list layout with a mutable broadcast template aimed at ReminderCoverWidgetProvider, which
 * carries the widget id. Each row from createItemViews supplies a fill-in intent, and its ItemType
 * extra is merged into that template on tap. getCount adds rows for the empty state, the normal
 * items, a completed section and an optional extra row.
 */
package com.samsung.android.app.reminder.remote.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import app.reminder.dispatch2.LogHelper

class CoverWidgetRemoteViews(context: Context, appWidgetId: Int) {
    val context: Context
    val appWidgetId: Int
    val views: RemoteViews

    init {
        this.context = context
        this.appWidgetId = appWidgetId

        this.views = RemoteViews(context.packageName, R.layout.cover_widget_list).apply {
            setPendingIntentTemplate(R.id.widgetList, Intent().apply {
                setClass(context, ReminderCoverWidgetProvider::class.java)
                action = "com.samsung.android.app.reminder.widget.COVER_ITEM"
                putExtra("appWidgetId", appWidgetId)
            }.run {
                // The template is mutable so that row fill-in intents can be merged into it. The
                // request code is the widget id times 1000, so id 5 gives 5000.
                PendingIntent.getBroadcast(context, appWidgetId * 1000, this, PendingIntent.FLAG_MUTABLE)
            })
        }
    }

    fun getCount(list: List<*>?, completedList: List<*>?, flag: Boolean): Int {
        val normalItemSize = list?.size ?: 0
        val completedItemSize = completedList?.size ?: 0

        val emptyView = if (isEmptyState) 1 else 0

        LogHelper.logWithValues("getCount :: normalItemSize: ", " completedItemSize: ", "CoverWidgetView", normalItemSize, completedItemSize)

        // One more row is counted only when there are completed items
        val itemCount = if (completedItemSize == 0) {
            emptyView + normalItemSize
        } else {
            // For example, with no empty state, 3 normal items, 2 completed items and flag true,
            // the count is 0 + 3 + 1 + 2 + 1 = 7. With no completed items it would be 3 + 1 = 4.
            emptyView + normalItemSize + 1 + completedItemSize
        }

        return itemCount + if (flag) 1 else 0
    }

    fun createItemViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.cover_widget_item).apply {
            Intent().let {
                // When a row is tapped, this extra is merged into the COVER_ITEM template, so the
                // provider receives both the widget id and the ItemType.
                it.putExtra("ItemType", 1)
                this.setOnClickFillInIntent(R.id.coverWidgetListItem, it)
            }
        }
    }

    val isEmptyState: Boolean
        get() {
            val category = WidgetUtils.getWidgetCategory(appWidgetId, context)
            val coverSpaceId = WidgetUtils.getWidgetCoverSpaceId(appWidgetId, context)
            return category == 0 && coverSpaceId == ""
        }
}
