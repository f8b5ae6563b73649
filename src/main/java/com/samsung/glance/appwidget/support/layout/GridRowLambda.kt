package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.g_2
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.u_2
import androidx.glance.layout.v_2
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
            // Row-major numbering: with 3 columns, row 2 column 1 is index 7.
            val index: Int = rowIndex * colCount + col
            GridItem(
                index = index,
                contentSize = gridItemSizeState,
                modifier = with(scope) { GlanceModifier.defaultWeight() }
                    .semantics(GridItemSemanticsLambda(index, itemList)),
                content = g_2.b(
                    composer,
                    2007232236,
                    GridCellLambda(itemList.getOrNull(index) ?: GridLayoutDefaults.emptyItem)
                ),
                composer = composer,
                changed = 3072,
                currentFlags = 0
            )
            // Gap between cells, none after the last cell of a row
            if ((index + 1) % colCount != 0) {
                v_2.a(
                    u_2.f(u_2.a(GlanceModifier), itemGap),
                    composer,
                    0,
                    0,
                )
            }
        }
    }
}
