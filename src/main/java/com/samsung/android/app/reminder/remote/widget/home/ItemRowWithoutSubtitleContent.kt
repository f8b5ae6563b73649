/*
 * Draws one reminder row: a check image tinted by enabled state, then a padded box whose content
 * comes from RowToggleContent. When an icon is present, W0.b_2.a builds the image modifier from
 * the sized modifier, the icon resource for config.iconStyle and a remembered
 * ItemClickCallbackAlt. Without an icon, the image only gets a fixed size and no content
 * description.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.layout.padding
import androidx.compose.ui.unit.dp
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import android.content.Context

public class ItemRowWithoutSubtitleContent(
    @JvmField val icon: W0.a_2?,
    @JvmField val context: Context,
    @JvmField val itemData: ReminderWidgetItem,
    @JvmField val item: ReminderWidgetParams,
    @JvmField val config: ReminderWidgetDataView,
    @JvmField val index: Int,
    @JvmField val isEnabled: androidx.compose.runtime.MutableState<Boolean>,
    @JvmField val widgetContent: ReminderWidget
) : (androidx.glance.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(p1: androidx.glance.layout.RowScope, p2: androidx.compose.runtime.Composer, p3: Int) {
        val `$this$Row` = p1
        // Reading isEnabled.value during composition makes the row recompose whenever that state
        // changes.
        val checkedState =
            if (isEnabled.value) 2131231281 else 2131231280
        val imageProvider = androidx.glance.ImageProvider(checkedState)
        val contentDescription =
            if (icon == null) null else {
                com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils.getAccessibilityTitle(context, itemData.title, isEnabled.value)
            }
        val composable = p2 as androidx.compose.runtime.Composer
        // The replace group brackets the branch on icon, so the remembered callback slot exists
        // only on the icon path and the two paths never share slots.
        composable.startReplaceGroup(1994511457)
        val sizeModifier: androidx.glance.GlanceModifier

        if (icon == null) {
            sizeModifier = androidx.glance.GlanceModifier.size(item.checkBoxSize.dp)
        } else {
            val iconModifier = androidx.glance.appwidget.K_2.a(androidx.glance.GlanceModifier.size(item.checkBoxSize.dp), 100)

            val iconResId = com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils.getIconResId(config.iconStyle)
            composable.startReplaceGroup(-1224400529)
            // The non-short-circuit or runs every changed check each time, so all three comparison
            // slots are recorded on every composition.
            val lambdaInvalid = composable.changedInstance(context) or composable.changedInstance(itemData) or composable.changed(index)
            var provider = composable.rememberedValue()
            // The callback is rebuilt on first composition, when the slot holds Composer.Empty, or
            // when context, itemData or index differ from the last run. Otherwise the cached
            // instance is reused.
            if (lambdaInvalid || provider === androidx.compose.runtime.Composer.Empty) {
                val clickCallback = ItemClickCallbackAlt(context, itemData, index, isEnabled)
                provider = clickCallback
                composable.updateRememberedValue(provider)
            }
            @Suppress("UNCHECKED_CAST")
            val lambdaProvider = provider as () -> Unit
            composable.endReplaceGroup()
            sizeModifier = W0.b_2.a(
                iconModifier,
                iconResId,
                lambdaProvider,
                composable,
                0
            )
        }
        composable.endReplaceGroup()
        // Each tint branch has its own group key, so flipping isEnabled swaps groups instead of
        // reusing the other branch's slots.
        val iconColorProvider = if (isEnabled.value) {
            composable.startReplaceGroup(1994539458)
            val iconColor = (composable.consume(androidx.glance.LocalColors) as c1.a_2).d
            composable.endReplaceGroup()
            iconColor
        } else {
            composable.startReplaceGroup(1994540832)
            val b = (composable.consume(androidx.glance.LocalColors) as c1.a_2).c
            composable.endReplaceGroup()
            b
        }
        androidx.glance.Image(imageProvider, contentDescription, sizeModifier, 0, androidx.glance.ColorFilter.tint(iconColorProvider), composable, 32768, 8)
        val columnModifier = (`$this$Row` as androidx.glance.layout.RowScope).a(androidx.glance.GlanceModifier.fillMaxSize())
        // The box starts paddingStandard3 after the image, so a value of 8 gives an 8 dp gap.
        val paddedColumnModifier = columnModifier.padding(start = item.paddingStandard3.dp)
        val d = androidx.compose.runtime.internal.composableLambda(composable, 1756308398, true, RowToggleContent(widgetContent, item, itemData, isEnabled))
        androidx.glance.layout.Box(paddedColumnModifier, androidx.glance.layout.Alignment.Center, d, composable, 384, 0)
    }
}
