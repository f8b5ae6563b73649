package breakpoint

/**
 * Portrait cell widths in dp of the default widget grid (the template preview sizes of
 * SeslAppWidgetPreviewHelper: one cell 52, two cells 125, four cells 270).
 */
object PortraitBreakpoint {
    const val baseWidth = 52f
    const val smallMainWidth = 125f
    const val bigMainWidth = 270f
}
