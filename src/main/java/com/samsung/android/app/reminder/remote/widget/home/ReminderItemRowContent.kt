/*
 * Draws a reminder row made of a check image and a padded inner row whose content is
 * HeaderRowContent. The image drawable and its tint both follow isEnabled. When an icon is
 * present, a remembered ItemClickCallback and the icon resource for config.iconStyle go into
 * W0.b_2.a to build the image modifier. The image then also gets an accessibility title built from
 * the item title and enabled state. HeaderRowContent receives showDivider as its checked argument
 * and isEnabled as its expandedState.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.layout.padding
import androidx.compose.ui.unit.dp
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import android.content.Context

public class ReminderItemRowContent(
    @JvmField val icon: W0.a_2?,
    @JvmField val context: Context,
    @JvmField val itemData: ReminderWidgetItem,
    @JvmField val item: ReminderWidgetParams,
    @JvmField val config: ReminderWidgetDataView,
    @JvmField val index: Int,
    @JvmField val isEnabled: androidx.compose.runtime.MutableState<Boolean>,
    @JvmField val widgetContent: ReminderWidget,
    @JvmField val showDivider: Boolean
) : (androidx.glance.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(p1: androidx.glance.layout.RowScope, p2: androidx.compose.runtime.Composer, p3: Int) {
        val `$this$Row` = p1
        // Reading the state during composition subscribes this row, so toggling isEnabled redraws
        // the image with the other drawable.
        val drawableResId =
            if (isEnabled.value) 2131231281 else 2131231280
        val imageProvider = androidx.glance.ImageProvider(drawableResId)
        val contentDescription =
            if (icon == null) null else {
                com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils.getAccessibilityTitle(context, itemData.title, isEnabled.value)
            }
        val composable = p2 as androidx.compose.runtime.Composer
        composable.startReplaceGroup(1828598707)
        val clickActionModifier: androidx.glance.GlanceModifier
        if (icon == null) {
            clickActionModifier = androidx.glance.GlanceModifier.size(item.checkBoxSize.dp)
        } else {
            val adjustedModifier = androidx.glance.appwidget.K_2.a(androidx.glance.GlanceModifier.size(item.checkBoxSize.dp), 100)
            val resId = com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils.getIconResId(config.iconStyle)
            composable.startReplaceGroup(-1224400529)

            // All three comparisons run because or does not short-circuit, which keeps the slot
            // usage of changed the same on every run.
            val lambdaInvalid = composable.changedInstance(context) or composable.changedInstance(itemData) or composable.changed(index)

            var lambdaValue = composable.rememberedValue()
            // Composer.Empty marks a slot that was never written, so the first composition always
            // builds the callback. Later runs reuse it unless context, itemData or index changed.
            if (lambdaInvalid || lambdaValue === androidx.compose.runtime.Composer.Empty) {
                lambdaValue = ItemClickCallback(context, itemData, index, isEnabled)
                composable.updateRememberedValue(lambdaValue)
            }
            composable.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            val callback = lambdaValue as () -> Unit
            clickActionModifier = W0.b_2.a(
                adjustedModifier,
                resId,
                callback,
                composable,
                0
            )
        }
        composable.endReplaceGroup()
        // Separate group keys for the two tint branches keep their slots apart when isEnabled
        // flips.
        val colorProvider = if (isEnabled.value) {
            composable.startReplaceGroup(1828627411)
            val b = (composable.consume(androidx.glance.LocalColors) as c1.a_2).d
            composable.endReplaceGroup()
            b
        } else {
            composable.startReplaceGroup(1828628785)
            val b = (composable.consume(androidx.glance.LocalColors) as c1.a_2).c
            composable.endReplaceGroup()
            b
        }
        androidx.glance.Image(imageProvider, contentDescription, clickActionModifier, 0, androidx.glance.ColorFilter.tint(colorProvider), composable, 32768, 8)
        val columnModifier = (`$this$Row` as androidx.glance.layout.RowScope).a(androidx.glance.GlanceModifier.fillMaxSize())
        // The inner row starts from fillMaxSize and is padded paddingStandard3 from the image, so
        // a value of 12 gives a 12 dp start gap.
        val paddedColumnModifier = columnModifier.padding(start = item.paddingStandard3.dp)
        val d = androidx.compose.runtime.internal.composableLambda(composable, 1690823749, true, HeaderRowContent(widgetContent, item, itemData, showDivider, isEnabled))
        androidx.glance.layout.Row(paddedColumnModifier, 0, 1, d, composable, 3072, 0)
    }
}
