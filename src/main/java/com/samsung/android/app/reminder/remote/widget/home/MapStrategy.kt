/*
 * Content block that emits one Row per item, each styled by RowStyle.resolve from the background
 * setting and the item's selection, and filled by RadioRowLambda; an empty list emits no rows.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import androidx.glance.appwidget.Q0_2
class MapStrategy(
    private val items: List<ReminderWidgetItem>,
    private val modifier: androidx.glance.GlanceModifier,
    private val dataView: ReminderWidgetDataView,
    private val context: Context,
    private val params: ReminderWidgetParams,
    private val widget: ReminderWidget,
    private val size: Float,
    private val maxLines: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any {
        val composer = p2 as androidx.compose.runtime.Composer
        for (item in items) {
            // the third flag character is '1' for a selected item
            val selected = item.booleanValue[2] == '1'
            val rowValue = RowStyle.resolve(dataView.isBackgroundEnabled, selected)
            androidx.glance.layout.Row(Q0_2.a(modifier, rowValue), 0, 1, androidx.compose.runtime.internal.composableLambda(composer, 1979726144, true, RadioRowLambda(selected, context, params, widget, item, size, maxLines)), composer, 3072, 0)
        }
        return Unit
    }
}
