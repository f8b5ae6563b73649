package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.g_2
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.r_2
import androidx.glance.layout.u_2

private class GridColumnLambda(
    private val rowCount: Int,
    private val colCount: Int,
    private val itemList: List<(DefaultLayoutScope, Int, DpSize, Composer, Int) -> Unit>,
    private val gridItemSizeState: DpSize,
    private val itemGap: Float
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Each row takes an equal share of height through defaultWeight.
        for (row in 0 until rowCount) {
            r_2.a(
                with(scope) { u_2.c(GlanceModifier).defaultWeight() },
                0,
                0,
                g_2.b(composer, -265245861, GridRowLambda(colCount, row, itemList, gridItemSizeState, itemGap)),
                composer,
                3072,
                6,
            )
        }
    }
}
