/*
 * Lays out a column that starts with the widget's padding element and then shows two lines of
 * resource text. The first line comes after a paddingSub1 spacer, uses fontLevel14 and passes 600
 * as the weight argument. The second line comes after a paddingSub3 spacer, uses fontLevel16 and
 * passes 400.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.ui.unit.dp
import androidx.glance.layout.size
import android.content.Context

class FooterColumnContent(
    val actions: ReminderWidget,
    val dimens: ReminderWidgetParams,
    val context: Context
) : re.q_2 {

    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        val columnScope = receiver as androidx.glance.layout.ColumnScope
        val composer = composerArg as androidx.compose.runtime.Composer
        // This is the same padding call as in the toggle column. Unlike that column, the spacer
        // sizes here are fixed, and both texts pass true as the eighth renderText argument.
        actions.renderPadding(dimens, false, composer, 0, 2)
        androidx.glance.layout.Spacer(androidx.glance.GlanceModifier.size(dimens.paddingSub1.dp), composer, 0, 0)
        val argument = context.getString(2131954152)
        actions.renderText(
            argument,
            null,
            600,
            androidx.glance.text.d_2(),
            dimens.fontLevel14,
            0,
            2,
            true,
            composer,
            14155776,
            34
        )
        androidx.glance.layout.Spacer(androidx.glance.GlanceModifier.size(dimens.paddingSub3.dp), composer, 0, 0)
        val footerChars = context.getString(2131954153)
        actions.renderText(
            footerChars,
            null,
            400,
            androidx.glance.text.d_2(),
            dimens.fontLevel16,
            0,
            2,
            true,
            composer,
            14155776,
            34
        )
        return Unit
    }
}
