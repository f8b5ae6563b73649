/*
 * Fills the widget's column in a set order: the title first, then a border, then one box that
 * takes all remaining height. In the extra-large layout the box holds WidgetListLambda. Every
 * other size gets WidgetSectionLambda, which also receives data, the size, the host type and
 * actionHeader. When actionHeader is present, the box modifier is made clickable with it through
 * applyIconClickable, so the body shares the header's action.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.ui.unit.dp
import androidx.glance.layout.padding
import androidx.glance.layout.fillMaxSize
import com.samsung.android.app.reminder.R

import action.ClickAction
import action.applyIconClickable
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope

class ReminderWidgetColumnContent(
    private val widgetId: Int,
    private val appWidgetSize: Int,
    private val hostType: Int,
    private val actionHeader: ClickAction?,
    private val context: Context,
    private val widget: ReminderWidget,
    private val data: ReminderWidgetDataView,
    private val params: ReminderWidgetParams,
    private val items: List<ReminderWidgetItem>,
    private val isExtraLargeWidget: Boolean
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        // The flag is true only when appWidgetSize is 8, and renderTitle is its only user.
        val isLargeSize = (appWidgetSize == 8)
        widget.renderTitle(context, params, widgetId, isLargeSize, actionHeader, false, composer, 0, 32)
        widget.renderBorder(params, true, composer, 48, 0)

        if (isExtraLargeWidget) {
            // The extra-large box takes the remaining weight of the column and is inset in dp by
            // paddingSub0 on the start and end edges and by paddingStandard1 at the bottom.
            val padded = (with(column) { GlanceModifier.fillMaxSize().defaultWeight() }).padding(start = params.paddingSub0.dp, end = params.paddingSub0.dp, bottom = params.paddingStandard1.dp)
            // With a null actionHeader, the padded modifier is used unchanged and the box is not
            // clickable.
            val icon = actionHeader?.let {
                padded.applyIconClickable(it, R.drawable.ic_icon_background_vd)
            } ?: padded

            // The list content receives only the widget, context, params, items and widgetId.
            Box(
                icon,
                Alignment.f,
                androidx.compose.runtime.internal.composableLambda(composer, -133295055, true, WidgetListLambda(widget, context, params, items, widgetId)),
                composer,
                384,
                0
            )
        } else {
            // Other sizes use the same weighted fill without any padding.
            val base = with(column) { GlanceModifier.fillMaxSize().defaultWeight() }
            val icon = actionHeader?.let {
                base.applyIconClickable(it, R.drawable.ic_icon_background_vd)
            } ?: base

            // Both branches hand the same items to their content lambda but place it with a
            // different alignment.
            Box(
                icon,
                Alignment.d,
                androidx.compose.runtime.internal.composableLambda(composer, 95692552, true, WidgetSectionLambda(widget, context, params, data, items, appWidgetSize, widgetId, hostType, actionHeader)),
                composer,
                384,
                0
            )
        }
    }
}
