package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Box

/**
 * Container of the widget support library: a box with the given modifier and, when set, an image
 * background behind its content.
 */
@Composable
fun SupportContainer(
    modifier: GlanceModifier = GlanceModifier,
    background: ImageProvider? = null,
    content: @Composable () -> Unit
) {
    Box(modifier = if (background != null) modifier.background(background) else modifier) {
        content()
    }
}
