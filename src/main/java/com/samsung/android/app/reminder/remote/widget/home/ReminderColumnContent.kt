/*
 * Composes the heading line at the top of a column: an optional divider, then a fixed-height,
 * full-width box that shows the heading through TextLineLambda. The box modifier goes through
 * W0.b_2.a with a remembered EmptyAction and then through c_2.a with a remembered
 * HeadingSemanticsLambda.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.layout.padding
import androidx.compose.ui.unit.dp
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import android.content.Context

public class ReminderColumnContent(
    @JvmField val showHeader: Boolean,
    @JvmField val widgetContent: ReminderWidget,
    @JvmField val item: ReminderWidgetParams,
    @JvmField val context: Context,
    @JvmField val heading: String
) : (androidx.glance.layout.ColumnScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(p1: androidx.glance.layout.ColumnScope, p2: androidx.compose.runtime.Composer, p3: Int) {
        val composable = p2 as androidx.compose.runtime.Composer
        composable.startReplaceGroup(1572128598)
        // The divider appears only when the header is hidden. The group keeps this optional call
        // from shifting the slots that follow.
        if (!showHeader) {
            widgetContent.SectionDivider(item, false, composable, 0, 2)
        }
        composable.endReplaceGroup()
        val modifier = androidx.glance.GlanceModifier.fillMaxWidth()
        val modifier1 = modifier.height(item.headingHeight.dp)
        // Start padding is startPadding plus paddingStandard3. Top padding is zero with a header
        // and paddingStandard3 without one. For example, values of 16 and 8 give a start of 24 dp
        // and, without a header, a top of 8 dp.
        val paddingModifier = modifier1.padding(start = (item.startPadding + item.paddingStandard3).dp, top = (if (showHeader) 0.0f else item.paddingStandard3).dp)
        composable.startReplaceGroup(1849434622)
        var provider = composable.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // EmptyAction is remembered with no keys, so one instance is created on first composition
        // and kept for as long as this slot lives.
        if (provider === empty) {
            provider = EmptyAction()
            composable.updateRememberedValue(provider)
        }
        @Suppress("UNCHECKED_CAST")
        val emptyAction = provider as () -> Unit
        composable.endReplaceGroup()
        val clickableModifier = W0.b_2.a(
            paddingModifier,
            2131231127,
            emptyAction,
            composable,
            384
        )
        composable.startReplaceGroup(-1633490746)
        // Both checks run each time, and the semantics lambda is rebuilt only when context or
        // heading changes.
        val semanticsInvalid = composable.changedInstance(context) or composable.changed(heading)
        var provider1 = composable.rememberedValue()
        if (semanticsInvalid || provider1 === empty) {
            val semanticsCallback = HeadingSemanticsLambda(context, heading)
            provider1 = semanticsCallback
            composable.updateRememberedValue(provider1)
        }
        @Suppress("UNCHECKED_CAST")
        val semanticsLambda = provider1 as (androidx.glance.semantics.g_2) -> Unit
        composable.endReplaceGroup()
        val semanticsModifier = androidx.glance.semantics.c_2.a(clickableModifier, semanticsLambda)
        val d = androidx.compose.runtime.internal.composableLambda(composable, -2060152662, true, TextLineLambda(widgetContent, item, heading))
        androidx.glance.layout.Box(semanticsModifier, androidx.glance.layout.Alignment.Center, d, composable, 384, 0)
    }
}
