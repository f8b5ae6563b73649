/*
 * Fills one grid row: each column gets a GridItem with the shared cell size and default weight,
 * tagged by GridItemSemanticsLambda, with a fixed-width Spacer between neighbouring cells.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.glance.layout.fillMaxHeight
import androidx.compose.ui.unit.dp
import androidx.glance.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.semantics.semantics

private class GridRowLambda(
    private val colCount: Int,
    private val rowIndex: Int,
    private val itemList: List<(DefaultLayoutScope, Int, DpSize, Composer, Int) -> Unit>,
    private val gridItemSizeState: DpSize,
    private val itemGap: Float
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        for (col in 0 until colCount) {
            // Cells are numbered row by row; with three columns, row 1, column 2 gets index 1 * 3
            // + 2 = 5.
            val index: Int = rowIndex * colCount + col
            // An index past itemList takes GridLayoutDefaults.emptyItem, so every grid position
            // still emits a cell.
            GridItem(
                index = index,
                contentSize = gridItemSizeState,
                modifier = with(scope) { GlanceModifier.defaultWeight() }
                    .semantics(GridItemSemanticsLambda(index, itemList)),
                content = androidx.compose.runtime.internal.composableLambda(composer, 2007232236, true, GridCellLambda(itemList.getOrNull(index) ?: GridLayoutDefaults.emptyItem)),
                composer = composer,
                changed = 3072,
                currentFlags = 0
            )
            // Gap between cells, none after the last cell of a row
            if ((index + 1) % colCount != 0) {
                // With three columns, index 5 gives 6 % 3 = 0, so no spacer follows it; a colCount
                // of zero never reaches this modulo because the loop does not run.
                androidx.glance.layout.Spacer((GlanceModifier.fillMaxHeight()).width(itemGap.dp), composer, 0, 0, )
            }
        }
    }
}
