package com.samsung.glance.appwidget.support.utils

import androidx.compose.ui.unit.Dp

/**
 * Span sizes of the template preview grid.
 */
internal object SeslGridDimensions {
    /**
     * Size in dp of a span of [cells] cells whose cells together take [size] dp: the cells plus
     * the [cells] - 1 gaps between them, each gap [spacing] / [divisor] of one cell. For example
     * two cells of 60 dp with spacing 1 over 14 give 120 + 60 / 14 = 124.3 dp.
     */
    fun spanSize(cells: Int, spacing: Int, divisor: Int, size: Int): Dp {
        if (cells <= 0) {
            return Dp(0f)
        }
        val cellSize = size.toFloat() / cells
        return Dp(size + (cells - 1) * cellSize * spacing / divisor)
    }
}
