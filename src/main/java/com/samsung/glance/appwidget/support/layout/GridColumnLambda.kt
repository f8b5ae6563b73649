/*
 * Emits one full-width Row per grid row inside the caller's ColumnScope, each with default weight
 * so the rows share the column's height, and each filled by a GridRowLambda for that row.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.glance.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope

private class GridColumnLambda(
    private val rowCount: Int,
    private val colCount: Int,
    private val itemList: List<(DefaultLayoutScope, Int, DpSize, Composer, Int) -> Unit>,
    private val gridItemSizeState: DpSize,
    private val itemGap: Float
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // A rowCount of zero emits no rows, leaving only the padded Column.
        for (row in 0 until rowCount) {
            androidx.glance.layout.Row(with(scope) { GlanceModifier.fillMaxWidth().defaultWeight() }, 0, 0, androidx.compose.runtime.internal.composableLambda(composer, -265245861, true, GridRowLambda(colCount, row, itemList, gridItemSizeState, itemGap)), composer, 3072, 6, )
        }
    }
}
