/*
 * Lays out a grid in a Glance widget by reading context, id, options and size from composition
 * locals, taking outer padding and a cell gap from the widget's padding levels, and remembering
 * one cell size. It then collects the item lambdas from content and emits a padded Column whose
 * rows place those items. The restart group at the end re-creates this lambda with the same
 * arguments so the scope can recompose by itself.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.glance.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.datastore.preferences.protobuf.o0_2
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.appwidget.LocalAppWidgetOptions
import androidx.glance.layout.p_2
import com.samsung.glance.appwidget.support.utils.AppWidgetOptionsHelper
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import com.samsung.glance.appwidget.support.utils.SeslPaddingLevel

private class GridLayoutComposableLambda(
    private val gridCells: Pair<Int, Int>,
    private val modifier: GlanceModifier,
    private val content: (o0_2) -> Unit,
    private val changed: Int,
    private val currentFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedChanged: Int) {
        var modifier = this.modifier
        val content = this.content
        val changed = updateChangedFlags(this.changed or 1)
        val currentFlags = this.currentFlags
        composer.startRestartGroup(-1082062627)
        // Each parameter has a slot in changed1: a set bit in currentFlags fixes the slot (6,
        // 0x30, 0x180) without asking the composer; otherwise an empty caller slot is filled from
        // the composer's comparison.
        var changed1 = if (currentFlags and 1 != 0) {
            changed or 6
        } else if (changed and 0xe == 0) {
            changed or if (composer.changed(gridCells)) 4 else 2
        } else {
            changed
        }
        if (currentFlags and 2 != 0) {
            changed1 = changed1 or 0x30
        } else if (changed and 0x70 == 0) {
            changed1 = changed1 or if (composer.changed(modifier)) 32 else 16
        }
        if (currentFlags and 4 != 0) {
            changed1 = changed1 or 0x180
        } else if (changed and 0x380 == 0) {
            changed1 = changed1 or if (composer.changedInstance(content)) 256 else 128
        }
        // With all three parameters unchanged the slots hold 2, 16 and 128, which sum to 0x92, so
        // the xor is zero and the body is skipped when the composer allows it.
        if (((changed1 and 0x2db) xor 0x92) != 0 || !composer.skipping) {
            // Bit 2 of currentFlags replaces the modifier with the empty GlanceModifier.
            modifier = if (currentFlags and 2 != 0) GlanceModifier else modifier
            val appWidgetContext = composer.consume(LocalContext)
            val glanceId = composer.consume(LocalGlanceId)
            val aosHelper = AppWidgetSizeHelper(
                appWidgetContext,
                glanceId
            )

            val viewOptions =
                composer.consume(LocalAppWidgetOptions)
            val widgetMode = AppWidgetOptionsHelper.resolveWidgetMode(appWidgetContext, viewOptions)
            // PaddingModifier elements are folded out of the caller's modifier and discarded; only
            // the other elements, chained onto an empty GlanceModifier, go on as target.
            val (_, target) = if (modifier.any(ExtractModifierPredicate)) {
                modifier.foldIn(null to GlanceModifier, ExtractModifierFold)
            } else {
                null to modifier
            }

            val levels = SeslPaddingLevel.levelScales
            val horizontalPadding = aosHelper.getPaddingForLevel(3)
            val scaleIndex =
                if (widgetMode >= 8) {
                    3
                } else {
                    12
                }
            val verticalPadding = aosHelper.getPaddingForLevel(scaleIndex)

            // start, end, top, bottom
            val generatedScaler =
                arrayOf(
                    Dp(horizontalPadding),
                    Dp(horizontalPadding),
                    Dp(verticalPadding),
                    Dp(verticalPadding)
                )
            val gridItemGap = aosHelper.getPaddingForLevel(13)

            // Negative counts are clamped to zero so the row and column loops emit nothing for
            // them.
            val safeColCount = if (gridCells.first < 0) 0 else gridCells.first
            val safeRowCount = if (gridCells.second < 0) 0 else gridCells.second
            // emulate remember, calculate grid item size given our parent size
            composer.startReplaceableGroup(-747812722)
            val localSize = composer.consume(LocalSize)
            // Only the colCount - 1 gaps between columns are subtracted; the height gets no gap
            // term.
            val availableWidth = localSize.width.value - generatedScaler[0].value - generatedScaler[1].value -
                (safeColCount - 1) * gridItemGap
            val availableHeight = localSize.height.value - generatedScaler[2].value - generatedScaler[3].value
            val keys = arrayOf<Any?>(
                Dp(availableWidth),
                Dp(availableHeight),
                safeColCount,
                safeRowCount,
                Dp(gridItemGap)
            )
            var invalid = false
            // The non-short-circuit or calls composer.changed for every key on every pass, so all
            // five key slots are read even after one has differed.
            for (key in keys) {
                invalid = invalid or composer.changed(key)
            }
            var gridItemSize = composer.rememberedValue()
            // The size is recomputed on first composition, when the slot holds Composer.Empty, or
            // when any key changed; otherwise the remembered DpSize is reused.
            if (invalid || gridItemSize === Composer.Empty) {
                // Example: width 300, padding 12 per side, three columns and gap 8 leave 300 - 24
                // - 16 = 260, so cells are about 86.67 wide; zero columns or rows give an infinite
                // or NaN size instead of throwing.
                val gridItemWidth = availableWidth / safeColCount
                val gridItemHeight = availableHeight / safeRowCount
                gridItemSize = DpSize(Dp(gridItemWidth), Dp(gridItemHeight))
                composer.updateRememberedValue(gridItemSize)
            }
            val gridItemSizeState = gridItemSize as DpSize
            composer.endReplaceableGroup()

            val itemList = mutableListOf<(DefaultLayoutScope, Int, DpSize, Composer, Int) -> Unit>()
            // The items are gathered through the o0_2 receiver into itemList; cells past its end
            // take the empty item.
            content.invoke(o0_2(itemList))
            // The padding-free target, made to fill max size, is passed to p_2.d with the four
            // padding values, and GridColumnLambda builds the rows from the clamped counts, the
            // remembered cell size and the gap.
            androidx.glance.layout.Column(p_2.d(
                    target.fillMaxSize(),
                    generatedScaler[0].value,
                    generatedScaler[2].value,
                    generatedScaler[1].value,
                    generatedScaler[3].value,
                ), 0, 0, androidx.compose.runtime.internal.composableLambda(composer, 1405279143, true, GridColumnLambda(safeRowCount, safeColCount, itemList, gridItemSizeState, gridItemGap)), composer, 3072, 6, )
        } else {
            composer.skipToGroupEnd()
        }
        // Recompose with the same arguments when this scope is invalidated
        composer.endRestartGroup()?.updateScope(
            GridLayoutComposableLambda(gridCells, modifier, content, changed, currentFlags)
        )
    }
}
