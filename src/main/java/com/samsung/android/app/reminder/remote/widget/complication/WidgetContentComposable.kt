/*
 * Top-level content of the complication. It reads the context, the app widget id and two Glance
 * preference values, then shows either the permission content or the reminder count. provideGlance
 * invokes it with the Composer and a change-flag int, and the count layout is delegated to
 * SmallComplicationWidget's Content.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import androidx.compose.runtime.Composer
import android.content.Context
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper
import com.samsung.android.app.reminder.remote.widget.ComplicationWidgets
import com.samsung.android.app.reminder.remote.widget.utils.WidgetIntents
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import com.samsung.glance.appwidget.support.utils.runComposable

class WidgetContentComposable(
    @JvmField val widgetDimensions: AppWidgetSizeHelper,
    @JvmField val widget: SmallComplicationWidget
) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        val composer = p0 as Composer
        // The body is skipped only when the low two flag bits equal 2 and the composer is
        // skipping. provideGlance passes 0, so the body always runs there.
        if (((p1 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val context = composer.consume(androidx.glance.LocalContext) as Context
            val widgetId = (composer.consume(androidx.glance.LocalGlanceId) as androidx.glance.appwidget.AppWidgetId).appWidgetId
            val permissionKey = WidgetIntents.IS_INSTALL_REMINDER_KEY
            composer.startReplaceableGroup(1333953144)
            composer.startReplaceableGroup(-534706435)
            val preferences = composer.consume(androidx.glance.LocalState) as androidx.datastore.preferences.core.Preferences
            composer.endReplaceableGroup()
            // A missing install flag counts as true and a missing count as 0, so a widget with no
            // stored state still shows the count content with a full-size background.
            val hasPermission = preferences[permissionKey] ?: true
            composer.endReplaceableGroup()
            val remindersKey = WidgetIntents.CATEGORY_REMINDER_COUNT_KEY
            composer.startReplaceableGroup(1333953144)
            composer.startReplaceableGroup(-534706435)
            val preferences2 = composer.consume(androidx.glance.LocalState) as androidx.datastore.preferences.core.Preferences
            composer.endReplaceableGroup()
            val reminderCount = preferences2[remindersKey] ?: 0
            composer.endReplaceableGroup()
            composer.startReplaceGroup(1288708129)
            // The replace group is closed after the permission content in that branch but before
            // Content in the other, so Content's own groups sit outside it.
            if (!hasPermission) {
                composer.runComposable { ComplicationWidgets.PermissionComplicationContent(
                    context,
                    false,
                    widgetDimensions
                ) }
                composer.endReplaceGroup()
            } else {
                composer.endReplaceGroup()
                ConfigLogHelper.appendAndLog(
                    StringBuilder("TemplateContent: widgetId = ").append(widgetId).append(", remindersNumber = "),
                    reminderCount,
                    "SmallComplicationWidget"
                )
                // 36864 goes in as the change flags and 0 as the default mask, so widgetId is
                // compared rather than defaulted.
                widget.Content(
                    context,
                    widgetId,
                    reminderCount,
                    widgetDimensions,
                    composer,
                    36864,
                    0
                )
            }
        }
        return Unit
    }
}
