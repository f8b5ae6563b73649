/*
 * Holds one widget's context, its size, a RemoteViews assigned later, two zero-initialised values,
 * and fixed size class keys: three for paddings and two for margins.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import android.widget.RemoteViews
import com.samsung.glance.appwidget.support.utils.SizeClassKey

class WidgetViewState(
    val context: Context,
    val widgetSize: Int
) {
    /**
     * Reading it before assignment throws.
     */
    lateinit var remoteViews: RemoteViews
    /** Background alpha on a 0-255 scale, as the widget's settings give it. */
    var backgroundAlpha: Int = 0
    var displayCount: Int = 0
    val paddings = listOf(
        SizeClassKey(2),
        SizeClassKey(8),
        SizeClassKey(16),
    )
    val margins = listOf(
        SizeClassKey(2),
        SizeClassKey(8),
    )
}
