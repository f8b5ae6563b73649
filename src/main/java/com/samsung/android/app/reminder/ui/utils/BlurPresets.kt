/*
 * Holds four fixed SemBlurInfo objects in small and large sizes, each with a dark and a bright
 * variant, built once when the object is first used.
 */
package com.samsung.android.app.reminder.ui.utils

import android.view.SemBlurInfo

/**
 * Predefined SemBlurInfo presets.
 */
object BlurPresets {
    private const val SATURATE_FACTOR_SMALL = 0.35f
    private const val RADIUS_SMALL = 270
    private const val BRIGHTNESS_DARK = -15f
    private const val BRIGHTNESS_BRIGHT = 25f
    private const val SHADOW_DARK = 0f
    private const val SHADOW_BRIGHT = 15f
    private const val MID_TONE_DARK = 235f
    private const val MID_TONE_BRIGHT = 235f

    @JvmField
    val smallDarkBlur = SemBlurInfo.Builder(2)
        .setRadius(RADIUS_SMALL)
        .setColorCurve(
            SATURATE_FACTOR_SMALL, BRIGHTNESS_DARK, SHADOW_DARK, MID_TONE_DARK,
            35.8f,
            91.9f
        )
        .build()

    @JvmField
    val smallBrightBlur = SemBlurInfo.Builder(2)
        .setRadius(RADIUS_SMALL)
        .setColorCurve(
            SATURATE_FACTOR_SMALL, BRIGHTNESS_BRIGHT, SHADOW_BRIGHT, MID_TONE_BRIGHT,
            204.9f,
            250.8f
        )
        .build()

    /**
     * The large presets use radius 300 and inline values instead of the named constants.
     */
    @JvmField
    val largeDarkBlur = SemBlurInfo.Builder(2)
        .setRadius(300)
        .setColorCurve(0.3f, -15f, 0f, 235f, 39.5f, 75.2f)
        .build()

    @JvmField
    val largeBrightBlur = SemBlurInfo.Builder(2)
        .setRadius(300)
        .setColorCurve(0.3f, 30f, 15f, 235f, 217.1f, 252.8f)
        .build()
}
