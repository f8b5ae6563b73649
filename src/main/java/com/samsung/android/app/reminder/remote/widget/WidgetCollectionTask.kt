package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.R

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.RemoteViews
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils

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
            .setViewTypeCount(2)
        val openCount = normalItems?.size ?: 0
        rows.forEachIndexed { index, item ->
            // A reminder row is bound by the app's row binder (title, checkbox and content fill-ins
            // for the list's ITEM template; view type 100 open, 101 completed) on the builder's
            // measures, as expanded rows: those take the widget's colours (WidgetColors of its dark
            // text setting); other rows keep the builder's item view (the second view type).
            val row = if (item is Reminder) {
                ReminderRemoteViewBinder(state.context, item, state.widgetId, if (index < openCount) 100 else 101,
                    state.scaledDensity, state.fontScale, R.layout.remote_reminder_item_layout, state.widthPx,
                    WidgetUtils.getListWidgetSize(state.widgetId, state.context), false, true)
                    .apply { bind(index, false) }.views
            } else {
                state.buildItemView()
            }
            items.addItem(index.toLong(), row)
        }
        val remoteViews = state.remoteViews
        remoteViews.setRemoteAdapter(R.id.listViewRemote, items.build())
        remoteViews.setViewVisibility(R.id.listViewRemote, if (rows.isEmpty()) View.GONE else View.VISIBLE)
        remoteViews.setViewVisibility(R.id.widget_empty_root, if (rows.isEmpty()) View.VISIBLE else View.GONE)
        AppWidgetManager.getInstance(state.context).updateAppWidget(state.widgetId, remoteViews)
    }
}
