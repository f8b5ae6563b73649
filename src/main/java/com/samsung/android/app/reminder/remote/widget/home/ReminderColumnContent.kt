package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context

/**
 * Column content for a heading line; when the header is hidden a divider goes above it and the top
 * padding is added.
 */
public class ReminderColumnContent(
    @JvmField val showHeader: Boolean,
    @JvmField val widgetContent: ReminderWidget,
    @JvmField val item: ReminderWidgetParams,
    @JvmField val context: Context,
    @JvmField val heading: String
) : (androidx.glance.layout.f, androidx.compose.runtime.p_2, Int) -> Unit {
    override fun invoke(p1: androidx.glance.layout.f, p2: androidx.compose.runtime.p_2, p3: Int) {
        val composable = p2 as androidx.compose.runtime.y_2
        composable.a0(1572128598)
        if (!showHeader) {
            // The divider is created only when showHeader is false, inside its own group so that
            // both paths keep the same group layout.
            widgetContent.SectionDivider(item, false, composable, 0, 2)
        }
        composable.r(false)
        val modifier = androidx.glance.layout.u_2.c(androidx.glance.t_2.a)
        val modifier1 = androidx.glance.layout.u_2.d(modifier, item.headingHeight)
        // Start padding is startPadding plus paddingStandard3; top padding is 0 with the header
        // and paddingStandard3 without.
        val paddingModifier = androidx.glance.layout.p_2.e(
            modifier1,
            item.startPadding + item.paddingStandard3,
            if (showHeader) 0.0f else item.paddingStandard3,
            0.0f,
            0.0f,
            12
        )
        composable.a0(1849434622)
        var provider = composable.N()
        val empty = androidx.compose.runtime.o_2.a
        // EmptyAction is stored once and reused, because it captures no values that could change.
        if (provider === empty) {
            provider = EmptyAction()
            composable.l0(provider)
        }
        @Suppress("UNCHECKED_CAST")
        val emptyAction = provider as () -> Unit
        composable.r(false)
        val clickableModifier = W0.b_2.a(
            paddingModifier,
            2131231127,
            emptyAction,
            composable,
            384
        )
        composable.a0(-1633490746)
        // The semantics lambda is rebuilt only when context or heading changes, so its label
        // always matches the heading shown.
        val semanticsInvalid = composable.h(context) or composable.f(heading)
        var provider1 = composable.N()
        if (semanticsInvalid || provider1 === empty) {
            val semanticsCallback = HeadingSemanticsLambda(context, heading)
            provider1 = semanticsCallback
            composable.l0(provider1)
        }
        @Suppress("UNCHECKED_CAST")
        val semanticsLambda = provider1 as (androidx.glance.semantics.g_2) -> Unit
        composable.r(false)
        val semanticsModifier = androidx.glance.semantics.c_2.a(clickableModifier, semanticsLambda)
        val d = androidx.compose.runtime.internal.g_2.c(
            -2060152662,
            TextLineLambda(widgetContent, item, heading),
            composable
        )
        androidx.glance.layout.d_2.a(
            semanticsModifier,
            androidx.glance.layout.c_2.e,
            d,
            composable,
            384,
            0
        )
    }
}
