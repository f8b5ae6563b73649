package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.R

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Builds the list widget's template preview for one size class: the widget layout with the loaded
 * rows (open items, then completed ones), drawn with light text for colour style 1 and dark text
 * for colour style 2.
 */
class WidgetRemoteViewBuilder(
    private val context: Context,
    private val widgetId: Int,
    private val completedItems: List<*>?,
    private val normalItems: List<ListItem>?,
    private val isLightStyle: Boolean,
) {
    /** Rows a preview of the given size class shows: one for one-row sizes (1, 2, 4), else all. */
    private fun rowLimit(sizeClass: Int): Int = if (sizeClass == 1 || sizeClass == 2 || sizeClass == 4) 1 else Int.MAX_VALUE

    fun buildRemoteViews(sizeClass: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.reminder_widget_no_items)
        val colors = WidgetColors(context, !isLightStyle)
        val titles = ArrayList<String>()
        normalItems?.forEach { item -> titles.add((item as? Reminder)?.title.orEmpty()) }
        completedItems?.forEach { reminder -> titles.add((reminder as? Reminder)?.title.orEmpty()) }
        val items = RemoteViews.RemoteCollectionItems.Builder()
            .setHasStableIds(false)
            .setViewTypeCount(1)
        titles.take(rowLimit(sizeClass)).forEachIndexed { index, title ->
            val row = RemoteViews(context.packageName, R.layout.remote_item_layout)
            row.setTextViewText(R.id.summary, title)
            row.setTextColor(R.id.summary, colors.bodyColor)
            items.addItem(index.toLong(), row)
        }
        views.setRemoteAdapter(R.id.listViewRemote, items.build())
        views.setViewVisibility(R.id.widget_empty_root, if (titles.isEmpty()) View.VISIBLE else View.GONE)
        return views
    }
}
