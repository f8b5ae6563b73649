/*
 * Draws a row made of the widget's padding element, a square spacer of paddingSub1, and a message
 * loaded from a string resource and shown at fontLevel16.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.ui.unit.dp
import androidx.glance.layout.size
import android.content.Context

class EmptyStateRowContent(
    val actions: ReminderWidget,
    val dimens: ReminderWidgetParams,
    val context: Context
) : re.q_2 {

    override fun invoke(
        receiver: Any?,
        composerArg: Any?,
        changed: Any?
    ): Any? {
        val rowScope = receiver as androidx.glance.layout.RowScope
        val composer = composerArg as androidx.compose.runtime.Composer

        // This call passes true, while the footer and toggle columns pass false to the same
        // method.
        actions.renderPadding(dimens, true, composer, 48, 0)

        androidx.glance.layout.Spacer(androidx.glance.GlanceModifier.size(dimens.paddingSub1.dp), composer, 0, 0)

        val argument = context.getString(2131954154)
        actions.renderText(
            argument,
            null,
            400,
            null,
            dimens.fontLevel16,
            0,
            2,
            false,
            composer,
            1572864,
            170
        )

        return Unit
    }
}
