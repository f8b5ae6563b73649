package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import functions.ComposableFunction3
import palette.WidgetColors
import tint.WidgetColorProvider

/**
 * Radio-style row: icon, description and tint all switch on selected, followed by a spacer and the
 * title.
 */
class RadioRowLambda(
    private val selected: Boolean,
    private val context: Context,
    private val params: ReminderWidgetParams,
    private val widget: ReminderWidget,
    private val item: ReminderWidgetItem,
    private val size: Float,
    private val maxLines: Int
) : ComposableFunction3 {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any {
        val composer = p2 as androidx.compose.runtime.p_2
        val iconRes = if (selected) 2131231387 else 2131231386
        val image = androidx.glance.a_2(iconRes)
        val descriptionRes = if (selected) 2131953977 else 2131953979
        val description = context.getString(descriptionRes)
        val modifier = androidx.glance.layout.u_2.e(params.checkBoxSmallSize)
        val composerImpl = composer as androidx.compose.runtime.y_2
        val tintColor: WidgetColorProvider
        // Each branch opens its own group with a distinct key before reading the colour local, and
        // the shared r(false) below closes whichever was opened.
        if (selected) {
            composerImpl.a0(-153670734)
            tintColor = (composerImpl.j(androidx.glance.k_2.e) as WidgetColors).checkedColor
        } else {
            composerImpl.a0(-153669360)
            tintColor = (composerImpl.j(androidx.glance.k_2.e) as WidgetColors).uncheckedColor
        }
        composerImpl.r(false)
        androidx.glance.x_2.a(
            image,
            description,
            modifier,
            0,
            androidx.glance.h_2(androidx.glance.z_2(tintColor)),
            composer,
            32768,
            8
        )
        androidx.glance.layout.v_2.a(androidx.glance.layout.u_2.f(androidx.glance.t_2.a, params.paddingSub2), composer, 0, 0)
        // A selected title gets decoration 2, as in the toggle row; unselected gets 0.
        val decoration = if (selected) 2 else 0
        widget.renderText(item.title, null, 600, null, size, decoration, maxLines, false, composer, 0, 138)
        return Unit
    }
}
