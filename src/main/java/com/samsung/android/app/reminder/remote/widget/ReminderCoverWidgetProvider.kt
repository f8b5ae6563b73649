package com.samsung.android.app.reminder.remote.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * The cover screen's list widget. Like the 2x2 and 4x2 cover providers it passes its own component
 * to the shared delegate, which then handles only this widget class's ids.
 */
class ReminderCoverWidgetProvider : AppWidgetProvider() {
    val delegate: NamedWidgetProvider = NamedWidgetProvider(
        "ReminderCoverWidgetProvider"
    )

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val component = ComponentName(context, ReminderCoverWidgetProvider::class.java)
        delegate.onReceive(context, intent, component)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val component = ComponentName(context, ReminderCoverWidgetProvider::class.java)
        delegate.updateWidgets(context, appWidgetManager, appWidgetIds, component)
    }

    companion object {
        /**
         * Whether the cover camera sits below this widget, as stored per widget in the "common"
         * preferences (removed with the widget's other cover data); false when never stored.
         */
        @JvmStatic
        fun isCameraBelow(widgetId: Int, context: Context): Boolean =
            context.getSharedPreferences("common", Context.MODE_PRIVATE)
                .getBoolean("WidgetCoverCameraBelow$widgetId", false)
    }
}
