/*
 * Pairs one Reminder and its list position with the RemoteViews that WidgetViewBase builds for the
 * given layout.
 */
package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderWidgetView (
    context: Context,
    val reminder: Reminder,
    val position: Int,
    layout : Int )
    : WidgetViewBase(context, layout) {
}
