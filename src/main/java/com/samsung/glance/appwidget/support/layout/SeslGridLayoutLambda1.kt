package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize

// Grid cell content that draws nothing
internal val SeslGridLayoutLambda1: @Composable SeslLayoutScope.(Int, DpSize) -> Unit = { _, _ -> }
