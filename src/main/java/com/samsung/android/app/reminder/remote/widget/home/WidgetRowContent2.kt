/*
 * Builds a header row of two centred boxes: a main box that fills the remaining size and holds
 * CategoryWidgetContent, and a trailing box that holds AddReminderButtonLambda. Both boxes use the
 * top padding paddingStandard3, so their contents line up vertically. When badge is non-null, the
 * main box modifier also gets badge-based styling and a semantics callback built from context.
 * Both content lambdas receive the same widgetId, badge, context, enabled flag and dimens.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.ui.unit.dp
import androidx.glance.layout.padding
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.wrapContentWidth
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

    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        val rowScope = receiver as androidx.glance.layout.RowScope
        val composer = (composerArg as androidx.compose.runtime.Composer) as androidx.compose.runtime.Composer
        composer.startReplaceGroup(1878390589)
        // Modifier chain for iconModifier
        val baseModifier = androidx.glance.GlanceModifier
        // Both branches build the same fill, row-scope and padding chain, and the badge branch
        // only adds calls on top of it. The replace group therefore lets Compose switch cleanly
        // when badge changes between null and non-null.
        val iconModifier: androidx.glance.GlanceModifier = if (badge == null) {
            val doFill = baseModifier.fillMaxSize()
            val withRowWeight = (rowScope as androidx.glance.layout.RowScope).a(doFill)
            val padded12 = withRowWeight.padding(start = dimens.paddingStandard1.dp, top = dimens.paddingStandard3.dp)
            padded12
        } else {
            val doFill = baseModifier.fillMaxSize()
            val withRowWeight = (rowScope as androidx.glance.layout.RowScope).a(doFill)
            val padded12 = withRowWeight.padding(start = dimens.paddingStandard1.dp, top = dimens.paddingStandard3.dp)
            val colorized = W0.b_2.c(padded12, badge, 2131231127)
            // Semantics callback, remembered per context
            composer.startReplaceGroup(5004770)
            // The callback is rebuilt on first composition, when rememberedValue returns
            // Composer.Empty, and whenever a different context instance arrives. Otherwise the
            // stored callback is reused, so the semantics modifier keeps the same function object.
            val ctxEquals = composer.changedInstance(context)
            var rememberedFn = composer.rememberedValue()
            if (ctxEquals || rememberedFn === androidx.compose.runtime.Composer.Empty) {
                rememberedFn = WidgetCallback(context, 0)
                composer.updateRememberedValue(rememberedFn)
            }
            val semanticsFn = rememberedFn as re.l_2
            composer.endReplaceGroup()
            val semantic = androidx.glance.semantics.c_2.a(colorized, semanticsFn)
            semantic
        }
        composer.endReplaceGroup()

        val enabledState = enabled
        val levelState = actions
        val rootId = widgetId
        val badgeState = badge
        val ctx = context
        val widthState = label
        val contents = androidx.compose.runtime.internal.composableLambda(composer, 1592982629, true, CategoryWidgetContent(rootId, badgeState, ctx, levelState, dimens, widthState, enabledState))
        val centerStart = androidx.glance.layout.Alignment.Center
        androidx.glance.layout.Box(iconModifier, centerStart, contents, composer, 384, 0)

        // The trailing box fills the row height but takes only the width its content needs, with
        // paddingSub1 on the start side and paddingSub0 on the end side.
        val byButton = (baseModifier.fillMaxHeight()).wrapContentWidth()
        val paddedEnd8 = byButton.padding(start = dimens.paddingSub1.dp, top = dimens.paddingStandard3.dp, end = dimens.paddingSub0.dp)
        val rootLocal = context
        val widthSlot = widgetId
        val rowEnabled = enabled
        val iconBadge = badge
        val trailing = androidx.compose.runtime.internal.composableLambda(composer, -324578980, true, AddReminderButtonLambda(rowEnabled, dimens, iconBadge, rootLocal, widthSlot))
        androidx.glance.layout.Box(paddedEnd8, centerStart, trailing, composer, 384, 0)
        return Unit
    }
}
