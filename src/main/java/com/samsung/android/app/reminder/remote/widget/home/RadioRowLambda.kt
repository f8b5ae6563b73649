/*
 * Row content for one selectable item: a small tinted image, a spacer of width paddingSub2, then
 * the item title. Icon, description string, tint and text decoration are all picked from the
 * single selected flag, so they always agree with each other.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.layout.width
import androidx.compose.ui.unit.dp
import androidx.glance.layout.size
import android.content.Context
import palette.WidgetColors
import tint.WidgetColorProvider

class RadioRowLambda(
    private val selected: Boolean,
    private val context: Context,
    private val params: ReminderWidgetParams,
    private val widget: ReminderWidget,
    private val item: ReminderWidgetItem,
    private val size: Float,
    private val maxLines: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any {
        val composer = p2 as androidx.compose.runtime.Composer
        val iconRes = if (selected) 2131231387 else 2131231386
        val image = androidx.glance.ImageProvider(iconRes)
        val descriptionRes = if (selected) 2131953977 else 2131953979
        val description = context.getString(descriptionRes)
        val modifier = androidx.glance.GlanceModifier.size(params.checkBoxSmallSize.dp)
        val composerImpl = composer as androidx.compose.runtime.Composer
        val tintColor: WidgetColorProvider
        // The tint comes from the theme's WidgetColors through LocalColors, checkedColor when
        // selected and uncheckedColor otherwise; each choice sits in its own replace group, closed
        // by the shared endReplaceGroup after the branch.
        if (selected) {
            composerImpl.startReplaceGroup(-153670734)
            tintColor = (composerImpl.consume(androidx.glance.LocalColors) as WidgetColors).checkedColor
        } else {
            composerImpl.startReplaceGroup(-153669360)
            tintColor = (composerImpl.consume(androidx.glance.LocalColors) as WidgetColors).uncheckedColor
        }
        composerImpl.endReplaceGroup()
        androidx.glance.Image(image, description, modifier, 0, androidx.glance.ColorFilter.tint(tintColor), composer, 32768, 8)
        androidx.glance.layout.Spacer(androidx.glance.GlanceModifier.width(params.paddingSub2.dp), composer, 0, 0)
        // Decoration code 2 is passed only for a selected item and 0 otherwise, matching the icon
        // choice above.
        val decoration = if (selected) 2 else 0
        widget.renderText(item.title, null, 600, null, size, decoration, maxLines, false, composer, 0, 138)
        return Unit
    }
}
