package com.samsung.glance.appwidget.support.utils

/** Clamps [textLevel] to 1..20. */
internal fun clampTextLevel(textLevel: Int): Int {
    // Out-of-range levels are logged, not thrown, and then clamped, e.g. 0 becomes 1 and 25
    // becomes 20.
    if (textLevel < 1 || textLevel > 20) {
        val msg = "Invalid text level $textLevel"
        val tag = "GWT:" + "SeslTextLevel"
        androidx.glance.appwidget.f.b(androidx.compose.ui.input.pointer.p_2.a, " ", msg, tag)
    }
    return textLevel.coerceIn(1, 20)
}
