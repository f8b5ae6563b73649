/*
 * Runnable that attaches prepared collection items to the widget's list view and then pushes the
 * widget state's remote views to the app widget manager.
 */
package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.R

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

class ListAdapterBinder(private val viewHolder: WidgetViewBuilder, private val
items: RemoteViews.RemoteCollectionItems) : Runnable {

    override fun run() {
        viewHolder.apply {
            // The builder's init stores this same RemoteViews object in widgetState, so the
            // adapter set here is included in the update below.
            remoteViews.setRemoteAdapter(R.id.listViewRemote, items)
            AppWidgetManager
                    .getInstance(widgetState.context)
                    .updateAppWidget(widgetState.widgetSize, widgetState.remoteViews)
        }
    }

}
