/*
 * Routes the callbacks for this widget size to a NamedWidgetProvider labelled with the class name,
 * and each call carries this provider's ComponentName.
 */
package com.samsung.android.app.reminder.remote.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class ReminderCoverWidget4x2Provider : AppWidgetProvider() {
    val delegate: NamedWidgetProvider = NamedWidgetProvider(
        "ReminderCoverWidget4x2Provider"
    )

    override fun onReceive(context: Context, intent: Intent) {
        // Base dispatch runs first: an update broadcast triggers onUpdate, and so updateWidgets,
        // before the delegate sees the same intent.
        super.onReceive(context, intent)
        val component = ComponentName(context, ReminderCoverWidget4x2Provider::class.java)
        delegate.onReceive(context, intent, component)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val component = ComponentName(context, ReminderCoverWidget4x2Provider::class.java)
        delegate.updateWidgets(context, appWidgetManager, appWidgetIds, component)
    }
}
