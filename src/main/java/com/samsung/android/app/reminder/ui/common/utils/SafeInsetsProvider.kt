/*
 * Computes the safe insets for a window. An override from the metrics helper wins outright.
 * Otherwise, cutout insets from CommonInsetsUtils are merged side by side with the system-bar and
 * cutout insets, and when neither source exists all four sides stay zero.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.graphics.Insets
import android.view.WindowInsets
import app.insets.CommonInsetsUtils

class SafeInsetsProvider(private val metricsHelper: WindowMetricsHelper) : Function0<Any?> {
    override fun invoke(): Any? {
        var insets = Insets.of(0, 0, 0, 0)
        val metrics = metricsHelper.windowMetrics
        val override = metricsHelper.overrideInsets

        if (override != null) {
            insets = override
        } else if (metrics?.getWindowInsets() != null) {
            val windowInsets = metrics.getWindowInsets()
            // Worked example: cutout (0, 80, 0, 0) and system bars (0, 100, 0, 48) merge to (0,
            // 80, 0, 48).
            val compat = CommonInsetsUtils.getDisplayCutoutInsets(windowInsets)
            val systemBars = windowInsets.getInsets(
                WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()
            )
            // Each side falls back to the system bar / cutout inset when the first value is zero.
            insets = Insets.of(
                if (compat.left != 0) compat.left else systemBars.left,
                if (compat.top != 0) compat.top else systemBars.top,
                if (compat.right != 0) compat.right else systemBars.right,
                if (compat.bottom != 0) compat.bottom else systemBars.bottom
            )
        }
        return insets
    }
}
