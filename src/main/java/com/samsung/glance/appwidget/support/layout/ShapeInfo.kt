/*
 * Groups a widget shape with its corner radius and an optional label.
 */
package com.samsung.glance.appwidget.support.layout

import com.samsung.glance.appwidget.support.utils.SeslAppWidgetShape

class ShapeInfo(
    val label: String?,
    val shape: SeslAppWidgetShape,
    val cornerRadius: Float,
)
