package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import androidx.glance.appwidget.Q0_2
import functions.ComposableFunction3

/**
 * Draws one radio row per item, styling each row by background setting and selection.
 */
class MapStrategy(
    private val items: List<ReminderWidgetItem>,
    private val modifier: androidx.glance.v_2,
    private val dataView: ReminderWidgetDataView,
    private val context: Context,
    private val params: ReminderWidgetParams,
    private val widget: ReminderWidget,
    private val size: Float,
    private val maxLines: Int
) : ComposableFunction3 {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any {
        val composer = p2 as androidx.compose.runtime.p_2
        for (item in items) {
            // the third flag character is '1' for a selected item
            val selected = item.booleanValue[2] == '1'
            // The row style depends on both the background flag and selection, so selected rows
            // can stand out only where the view allows it.
            val rowValue = RowStyle.resolve(dataView.isBackgroundEnabled, selected)
            androidx.glance.layout.r_2.a(
                Q0_2.a(modifier, rowValue),
                0,
                1,
                androidx.compose.runtime.internal.g_2.c(
                    1979726144,
                    RadioRowLambda(selected, context, params, widget, item, size, maxLines),
                    composer
                ),
                composer,
                3072,
                0
            )
        }
        return Unit
    }
}
