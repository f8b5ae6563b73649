package breakpoint

/**
 * Landscape cell widths in dp; the default grid uses the same cells as portrait.
 */
object LandscapeBreakpoint {
    const val baseWidth = PortraitBreakpoint.baseWidth
    const val smallMainWidth = PortraitBreakpoint.smallMainWidth
    const val bigMainWidth = PortraitBreakpoint.bigMainWidth
}
