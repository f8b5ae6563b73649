package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import android.widget.RemoteViews

/**
 * Holds the size code, the views built for it and how many rows they show.
 */
class WidgetViewState(
    val context: Context,
    val widgetSize: Int
) {
    var remoteViews: RemoteViews? = null
    var displayCount: Int = 0
    /**
     * Three padding steps and two margin steps, smallest first.
     */
    val paddings = listOf(
        d1.c_2(2),
        d1.c_2(8),
        d1.c_2(16),
    )
    val margins = listOf(
        d1.c_2(2),
        d1.c_2(8),
    )
}
