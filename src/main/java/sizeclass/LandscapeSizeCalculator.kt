package sizeclass

import androidx.compose.ui.unit.Dp
import breakpoint.LandscapeBreakpoint

/** Size class of a landscape widget from its dp size; see PortraitSizeCalculator. */
object LandscapeSizeCalculator {
    fun calculate(width: Dp, height: Dp): Int =
        PortraitSizeCalculator.calculate(width.value, height.value, LandscapeBreakpoint.baseWidth, LandscapeBreakpoint.smallMainWidth, LandscapeBreakpoint.bigMainWidth)
}
