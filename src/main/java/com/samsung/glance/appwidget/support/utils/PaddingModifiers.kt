package com.samsung.glance.appwidget.support.utils

import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding

/**
 * Padding from a [SeslSpacingProvider]: each side is the provider's spacing (in dp) for the widget
 * size the helper describes.
 */
object PaddingModifiers {
    fun padding(modifier: GlanceModifier, spacing: SeslSpacingProvider, sizeHelper: AppWidgetSizeHelper): GlanceModifier =
        modifier.padding(
            start = spacing.getStartSpacing(sizeHelper).dp,
            top = spacing.getTopSpacing(sizeHelper).dp,
            end = spacing.getEndSpacing(sizeHelper).dp,
            bottom = spacing.getBottomSpacing(sizeHelper).dp,
        )
}
