package com.samsung.android.app.reminder.remote.widget.complication

import android.content.Context
import android.content.Intent
import com.samsung.android.app.reminder.remote.widget.ConfigureBriefWidgetActivity
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils

/**
 * Click of the small complication on the cover host under the sub-display policy: opens the
 * brief-widget configuration (the intent of WidgetIntents.createConfigureBriefAction) on the cover
 * display instead of through a widget action.
 */
class WidgetClickLambda(private val context: Context, private val widgetId: Int) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, ConfigureBriefWidgetActivity::class.java)
            .putExtra("appWidgetId", widgetId)
            .putExtra("brief_select_category", false)
            .setFlags(874_545_152)
        ReminderWidgetUtils.startActivityOnDisplay(context, intent)
    }
}
