package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context

class WidgetRowContent2(
    val widgetId: Int,
    val badge: W0.a_2?,
    val context: Context,
    val actions: ReminderWidget,
    val dimens: ReminderWidgetParams,
    val label: String,
    val enabled: Boolean
) : re.q_2 {

    /**
     * Lays out a row: a weighted content box, then a trailing add-reminder box; each a0 group is
     * closed by a matching r(false).
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        val rowScope = receiver as androidx.glance.layout.s_2
        val composer = (composerArg as androidx.compose.runtime.p_2) as androidx.compose.runtime.y_2
        composer.a0(1878390589)
        // Modifier chain for iconModifier
        val baseModifier = androidx.glance.t_2.a
        // Both branches apply the same fill, row weight and padding; with a badge the modifier
        // also gets colour and semantics.
        val iconModifier: androidx.glance.v_2 = if (badge == null) {
            val doFill = androidx.glance.layout.u_2.b(baseModifier)
            val withRowWeight = (rowScope as androidx.glance.layout.t_2).a(doFill)
            val padded12 = androidx.glance.layout.p_2.e(withRowWeight, dimens.paddingStandard1, dimens.paddingStandard3, 0.0f, 0.0f, 12)
            padded12
        } else {
            val doFill = androidx.glance.layout.u_2.b(baseModifier)
            val withRowWeight = (rowScope as androidx.glance.layout.t_2).a(doFill)
            val padded12 = androidx.glance.layout.p_2.e(withRowWeight, dimens.paddingStandard1, dimens.paddingStandard3, 0.0f, 0.0f, 12)
            val colorized = W0.b_2.c(padded12, badge, 2131231127)
            // Semantics callback, remembered per context
            composer.a0(5004770)
            // The semantics callback is rebuilt when the context changes or nothing is remembered
            // yet, otherwise the stored one is reused.
            val ctxEquals = composer.h(context)
            var rememberedFn = composer.N()
            if (ctxEquals || rememberedFn === androidx.compose.runtime.o_2.a) {
                rememberedFn = WidgetCallback(context, 0)
                composer.l0(rememberedFn)
            }
            val semanticsFn = rememberedFn as re.l_2
            composer.r(false)
            val semantic = androidx.glance.semantics.c_2.a(colorized, semanticsFn)
            semantic
        }
        composer.r(false)

        val enabledState = enabled
        val levelState = actions
        val rootId = widgetId
        val badgeState = badge
        val ctx = context
        val widthState = label
        val contents = androidx.compose.runtime.internal.g_2.c(1592982629, CategoryWidgetContent(rootId, badgeState, ctx, levelState, dimens, widthState, enabledState), composer)
        val centerStart = androidx.glance.layout.c_2.e
        androidx.glance.layout.d_2.a(iconModifier, centerStart, contents, composer, 384, 0)

        // The trailing box uses its own padding with an end value, unlike the content box.
        val byButton = androidx.glance.layout.u_2.i(androidx.glance.layout.u_2.a(baseModifier))
        val paddedEnd8 = androidx.glance.layout.p_2.e(byButton, dimens.paddingSub1, dimens.paddingStandard3, dimens.paddingSub0, 0.0f, 8)
        val rootLocal = context
        val widthSlot = widgetId
        val rowEnabled = enabled
        val iconBadge = badge
        val trailing = androidx.compose.runtime.internal.g_2.c(-324578980, AddReminderButtonLambda(rowEnabled, dimens, iconBadge, rootLocal, widthSlot), composer)
        androidx.glance.layout.d_2.a(paddedEnd8, centerStart, trailing, composer, 384, 0)
        return Unit
    }
}
