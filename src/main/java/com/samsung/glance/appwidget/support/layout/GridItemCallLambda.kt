/*
 * Restart callback that calls GridItem again with the arguments it captured, ignoring the flags
 * the composer passes in and forcing bit 1 into the stored changed mask through
 * updateChangedFlags.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier

private class GridItemCallLambda(
    private val index: Int,
    private val contentSize: DpSize,
    private val modifier: GlanceModifier,
    private val content: (Int, DpSize, Composer, Int) -> Unit,
    private val changed: Int,
    private val currentFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedChanged: Int) {
        GridItem(
            index,
            contentSize,
            modifier,
            content,
            composer,
            updateChangedFlags(changed or 1),
            currentFlags
        )
    }
}
