package com.samsung.glance.appwidget.support.utils.sizepolicy

/**
 * The dp edges of a widget size grid, as SizePolicySizeDpRangeMap reads them: xEdge0..xEdge3 bound
 * the one-, two- and four-column widths, yEdge0..yEdge4 the one- to four-row heights.
 */
internal class SizePolicy(
    val xEdge0: Float,
    val xEdge1: Float,
    val xEdge2: Float,
    val xEdge3: Float,
    val yEdge0: Float,
    val yEdge1: Float,
    val yEdge2: Float,
    val yEdge3: Float,
    val yEdge4: Float,
)
