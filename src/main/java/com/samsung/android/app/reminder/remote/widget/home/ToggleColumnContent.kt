/*
 * Lays out the same two resource texts as the footer column, with spacing that depends on compact.
 * With compact true, the top spacer is paddingStandard3 and the two texts sit directly on top of
 * each other. With compact false, the top spacer is paddingStandard2 and a paddingSub3 spacer
 * separates the texts.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.ui.unit.dp
import androidx.glance.layout.size
import android.content.Context

class ToggleColumnContent(
    val actions: ReminderWidget,
    val dimens: ReminderWidgetParams,
    val compact: Boolean,
    val context: Context
) : re.q_2 {

    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        val columnScope = receiver as androidx.glance.layout.ColumnScope
        val composer = composerArg as androidx.compose.runtime.Composer

        actions.renderPadding(
            dimens,
            false,
            composer,
            0,
            2
        )

        val topSpacerHeight = androidx.glance.GlanceModifier.size((if (compact) dimens.paddingStandard3 else dimens.paddingStandard2).dp)
        androidx.glance.layout.Spacer(topSpacerHeight, composer, 0, 0)

        // Both texts here pass false as the eighth renderText argument, where the footer column
        // passes true.
        actions.renderText(
            context.getString(2131954152),
            null,
            600,
            androidx.glance.text.d_2(),
            dimens.fontLevel14,
            0,
            2,
            false,
            composer,
            1572864,
            162
        )

        val composerImpl = composer as androidx.compose.runtime.Composer
        // The replace group keeps the optional middle spacer in its own slot, so flipping compact
        // between compositions inserts or removes it without disturbing the second text.
        composerImpl.startReplaceGroup(512573759)
        if (compact) {
            // no-op for compact mode
        } else {
            androidx.glance.layout.Spacer(androidx.glance.GlanceModifier.size(dimens.paddingSub3.dp), composerImpl, 0, 0)
        }
        composerImpl.endReplaceGroup()

        val footerArg = context.getString(2131954153)
        actions.renderText(
            footerArg,
            null,
            400,
            androidx.glance.text.d_2(),
            dimens.fontLevel16,
            0,
            2,
            false,
            composerImpl,
            1572864,
            162
        )

        return Unit
    }
}
