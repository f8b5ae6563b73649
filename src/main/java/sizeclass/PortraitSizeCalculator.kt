package sizeclass

import androidx.compose.ui.unit.Dp
import breakpoint.PortraitBreakpoint

/**
 * Size class (1, 2, 4, 8, 16, 32 or 64) of a portrait widget from its dp size, on the grid of
 * SizePolicySizeDpRangeMap: one, two or four columns and one to four rows, each edge halfway
 * between two neighbouring cell sizes. An unspecified size gives 0.
 */
object PortraitSizeCalculator {
    fun calculate(width: Dp, height: Dp): Int =
        calculate(width.value, height.value, PortraitBreakpoint.baseWidth, PortraitBreakpoint.smallMainWidth, PortraitBreakpoint.bigMainWidth)

    internal fun calculate(width: Float, height: Float, base: Float, small: Float, big: Float): Int {
        if (width.isNaN() || height.isNaN()) {
            return 0
        }
        // Row heights of the default grid: 52, 130, 280 and 430 dp.
        val row = when {
            height < (52f + 130f) / 2 -> 0
            height < (130f + 280f) / 2 -> 1
            height < (280f + 430f) / 2 -> 2
            else -> 3
        }
        return when {
            width < (base + small) / 2 -> 1
            width < (small + big) / 2 -> if (row == 0) 2 else 8
            else -> when (row) {
                0 -> 4
                1 -> 16
                2 -> 32
                else -> 64
            }
        }
    }
}
