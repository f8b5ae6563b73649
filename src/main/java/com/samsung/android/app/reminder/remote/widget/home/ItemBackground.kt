package com.samsung.android.app.reminder.remote.widget.home

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.glance.unit.ColorProvider

/**
 * Row background of the home widget items: the widget's item colour, drawn at half its alpha once
 * the row is checked (completed).
 */
object ItemBackground {

    fun forState(color: Int, checked: Boolean): ColorProvider {
        val argb = if (checked) ColorUtils.setAlphaComponent(color, Color.alpha(color) / 2) else color
        return ColorProvider(androidx.compose.ui.graphics.Color(argb))
    }
}
