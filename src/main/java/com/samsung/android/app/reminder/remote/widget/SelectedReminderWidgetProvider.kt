/*
 * Handles this widget's lifecycle broadcasts. When no instance is left, it cancels the midnight
 * date-change alarm. It forwards every received broadcast, with its own component name, to a
 * helper object. On update, it moves saved data from a widget's previous id to its new id when
 * restore data exists for the old id.
 */
package com.samsung.android.app.reminder.remote.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.log2.AppLogger
import app.reminder.dispatch2.LogHelper
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import imageutil.MidnightAlarmScheduler

class SelectedReminderWidgetProvider : AppWidgetProvider() {
    /**
     * There is one helper per provider instance. It gets each broadcast only after the base
     * onReceive has dispatched it to onUpdate, onEnabled and the other callbacks.
     */
    @JvmField
    val stateHelper = SelectedReminderWidgetProvider2()

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val componentName = ComponentName(context, SelectedReminderWidgetProvider::class.java)
        // getAppWidgetIds may return null or an empty array; either means no instance of this
        // provider remains.
        val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
        // Only the last removed widget cancels the midnight date change handling
        if (widgetIds == null || widgetIds.isEmpty()) {
            MidnightAlarmScheduler.cancelMidnightAlarm(context, "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED")
        }
    }

    override fun onEnabled(context: Context) {
        AppLogger.Logger2.logInfo("SelectedReminderWidgetProvider", "onEnabled")
        super.onEnabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val componentName = ComponentName(context, SelectedReminderWidgetProvider::class.java)
        stateHelper.onReceive(context, intent, componentName)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIdArray: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIdArray)
        val componentName = ComponentName(context, SelectedReminderWidgetProvider::class.java)
        for (appWidgetId in appWidgetIdArray) {
            AppLogger.Logger2.logInfo("SelectedReminderWidgetProvider", "onUpdate :: $appWidgetId")
            // The !! throws if the manager returns no options bundle for this id.
            val appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId)!!
            // getInt returns 0 when the key is absent, so a widget without restore extras reports
            // 0 for both the old and new id.
            val oldWidgetId = appWidgetOptions.getInt("Old_WidgetId")
            val newWidgetId = appWidgetOptions.getInt("New_WidgetId")
            LogHelper.logWithValues(
                "Old_WidgetId: ",
                " // New_WidgetId: ",
                "SelectedReminderWidgetProvider",
                oldWidgetId,
                newWidgetId
            )
            // A restored widget carries its previous id, whose data is moved to the new id
            if (WidgetUtils.hasWidgetToRestore(oldWidgetId, context)) {
                WidgetUtils.restoreWidgetData(context, true, oldWidgetId, newWidgetId)
            }
        }
    }
}
