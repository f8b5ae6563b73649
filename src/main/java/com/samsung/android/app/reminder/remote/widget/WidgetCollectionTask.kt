package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.R

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.RemoteViews
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Fills the list widget's collection with one row per loaded item (the completed ones after the
 * open ones, only while the completed switch is on), shows the empty view when there is none and
 * pushes the views to the widget. Runs off the main thread.
 */
class WidgetCollectionTask(
    private val state: WidgetViewBuilder,
    private val normalItems: List<ListItem>?,
    private val completedItems: List<ListItem>?,
    private val switchChecked: Boolean?,
) : Runnable {
    override fun run() {
        val rows = ArrayList<ListItem>()
        normalItems?.let { rows.addAll(it) }
        if (switchChecked == true) {
            completedItems?.let { rows.addAll(it) }
        }
        val items = RemoteViews.RemoteCollectionItems.Builder()
            .setHasStableIds(false)
            .setViewTypeCount(1)
        rows.forEachIndexed { index, item ->
            val row = state.buildItemView()
            row.setTextViewText(R.id.summary, (item as? Reminder)?.title.orEmpty())
            items.addItem(index.toLong(), row)
        }
        val remoteViews = state.remoteViews
        remoteViews.setRemoteAdapter(R.id.listViewRemote, items.build())
        remoteViews.setViewVisibility(R.id.listViewRemote, if (rows.isEmpty()) View.GONE else View.VISIBLE)
        remoteViews.setViewVisibility(R.id.widget_empty_root, if (rows.isEmpty()) View.VISIBLE else View.GONE)
        AppWidgetManager.getInstance(state.context).updateAppWidget(state.widgetId, remoteViews)
    }
}
