/*
 * Forwards this widget's AppWidgetProvider callbacks to a NamedWidgetProvider, passing its own
 * ComponentName so the shared code can tell which provider called it.
 */
package com.samsung.android.app.reminder.remote.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class ReminderCoverWidget2x2Provider : AppWidgetProvider() {
    val delegate: NamedWidgetProvider = NamedWidgetProvider(
        "ReminderCoverWidget2x2Provider"
    )

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive dispatches update broadcasts to onUpdate first, so such an intent
        // reaches updateWidgets before delegate.onReceive also gets it.
        super.onReceive(context, intent)
        val component = ComponentName(context, ReminderCoverWidget2x2Provider::class.java)
        delegate.onReceive(context, intent, component)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val component = ComponentName(context, ReminderCoverWidget2x2Provider::class.java)
        delegate.updateWidgets(context, appWidgetManager, appWidgetIds, component)
    }
}
