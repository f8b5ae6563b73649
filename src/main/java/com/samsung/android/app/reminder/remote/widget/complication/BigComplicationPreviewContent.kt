/*
 * Renders the preview of the big complication from cached data instead of Glance state. The shared
 * size cache is reset and a size helper is built without a widget id. The data stored under the
 * preview key is then read while holding the cache's lock. When no entry exists, nothing is drawn.
 * Otherwise renderContent gets the cached reminders and texts, the resource title and a modifier
 * with no click action.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import androidx.glance.layout.fillMaxSize
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier
import com.samsung.android.app.reminder.remote.widget.utils.ComplicationWidgetCache
import com.samsung.android.remindernative.widget.R
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeCache
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper

class BigComplicationPreviewContent(
    private val context: Context,
    private val widget: BigComplicationWidget,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        if (changed and 3 == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
            return
        }

        // Key under which the preview data is cached
        val widgetId = 10000

        // This is the same reset that BigComplicationWidget.provideGlance does, done before the
        // size helper is built.
        AppWidgetSizeCache.lastWidgetId = 0
        AppWidgetSizeCache.fontSizes = emptyMap()
        AppWidgetSizeCache.paddingSizes = emptyMap()
        val appWidgetSizeHelper = AppWidgetSizeHelper(this.context, null)

        // The map is read under a lock on ComplicationWidgetCache.INSTANCE, so writers must lock
        // the same object for this read to see their updates consistently.
        val widgetData = synchronized(ComplicationWidgetCache.INSTANCE) {
            ComplicationWidgetCache.widgetDataMap[widgetId]
        }
        if (widgetData != null) {
            this.widget.renderContent(
                this.context,
                widgetData.reminders,
                this.context.getString(R.string.reminderstr_complication_title),
                appWidgetSizeHelper,
                GlanceModifier.fillMaxSize(),
                widgetData.isShowNoReminderText,
                widgetData.noReminderText,
                composer,
                16781312,
            )
        }
    }
}
