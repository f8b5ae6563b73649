/*
 * Keeps text levels within 1 to 20, and logs an error before clamping out-of-range input, so 0
 * becomes 1 and 25 becomes 20.
 */
@file:JvmName("TextLevel")

package com.samsung.glance.appwidget.support.utils

import android.util.Log

/** Clamps [textLevel] to 1..20. */
internal fun clampTextLevel(textLevel: Int): Int {
    if (textLevel < 1 || textLevel > 20) {
        val msg = "Invalid text level $textLevel"
        val tag = "GWT:" + "SeslTextLevel"
        Log.e(tag, "${GwtLogPrefix.tag} $msg")
    }
    return textLevel.coerceIn(1, 20)
}
