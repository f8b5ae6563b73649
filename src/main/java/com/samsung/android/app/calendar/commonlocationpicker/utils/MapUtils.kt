/*
 * Converts coordinates between scaled integers and doubles, draws the marker drawable into a
 * bitmap, and crops map captures to a width taken from the current window. makeBitmapForResult
 * gets its target width from getRawMapCaptureWidth, which measures along the device's natural
 * width so rotation does not change it. isSmallRatio compares the largest possible window height
 * with the current one. The remaining helpers format text and scale a radius.
 */
package com.samsung.android.app.calendar.commonlocationpicker.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Insets
import android.view.Surface
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics
import android.text.TextUtils
import android.util.Log

import com.samsung.android.app.calendar.commonlocationpicker.R

import java.util.Optional

object MapUtils {
    private const val TAG = "MapUtils"

    /**
     * @param value value scaled by 1E6
     * @return the unscaled value
     */
    @JvmStatic
    fun convertToDouble(value: Int) : Double {
        // Example: 37566500 becomes 37.5665.
        return value / 1E6
    }

    /**
     * @param value value to scale
     * @return the value scaled by 1E6
     */
    @JvmStatic
    fun convertToInt(value : Double) : Int? {
        // toInt truncates toward zero and clamps out-of-range results to the Int limits;
        // 12.3456789 becomes 12345678 and -0.0000009 becomes 0.
        return (value * 1E6).toInt()
    }

    @JvmStatic
    fun getMarkerBitmap(context : Context) : Bitmap? {
        // A null drawable gives a null bitmap. Otherwise the bitmap has the drawable's intrinsic
        // size, and setBounds makes the drawable fill the canvas.
        return context.getDrawable(R.drawable.ic_location_marker)?.let {
            Bitmap.createBitmap(
                it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888).apply {
                val canvas = Canvas(this)
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
            }
        }
    }

    private fun getRawMapCaptureWidth(context: Context): Int {
        return Optional.ofNullable<Any>(context.getSystemService(Context.WINDOW_SERVICE))
            .map { windowManager ->
                if (windowManager is WindowManager) {
                    val rotation = context.display!!.rotation
                    val bounds = windowManager.currentWindowMetrics.bounds
                    // At 90 or 270 degrees the height of the current bounds is used, so a
                    // 2400x1080 landscape window gives 1080, the same as in portrait.
                    if (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_180) {
                        bounds.height()
                    } else {
                        bounds.width()
                    }
                } else {
                    // A service that is not a WindowManager, or no service at all, gives width 0.
                    0
                }
            }
            .orElse(0)!!
    }

    @JvmStatic
    fun isSmallRatio(activity: Activity) :Boolean? {
        if (null != activity.getWindowManager()) {
            val windowManager: WindowManager = activity.getWindowManager()
            val WINDOW_INSETS_TYPE: Int = (WindowInsets.Type.systemBars()
                    or WindowInsets.Type.navigationBars()
                    or WindowInsets.Type.displayCutout())
            val defaultMetrics: WindowMetrics = windowManager.getCurrentWindowMetrics()
            val defaultInsets: Insets = defaultMetrics.getWindowInsets()
                .getInsetsIgnoringVisibility(WINDOW_INSETS_TYPE)
            // Heights exclude system bar, navigation bar and cutout insets, whether or not those
            // are visible.
            val defaultHeight: Float =
                (defaultMetrics.getBounds().height() - defaultInsets.bottom - defaultInsets.top).toFloat()
            val maxMetrics: WindowMetrics = windowManager.getMaximumWindowMetrics()
            val maxInsets: Insets = maxMetrics.getWindowInsets()
                .getInsetsIgnoringVisibility(WINDOW_INSETS_TYPE)
            val maxHeight: Float = (maxMetrics.getBounds().height() - maxInsets.bottom - maxInsets.top).toFloat()
            val ratio = maxHeight / defaultHeight
            Log.i(
                TAG,
                "Map Window Ratio[" + maxHeight + "/" + defaultHeight + "]: " + ratio
            )
            // Example: 2000 px possible at most against 1200 px now gives 1.67, so true; equal
            // heights give 1.0, so false.
            return ratio >= 1.5f
        }
        return false
    }

    @JvmStatic
    fun makeBitmapForResult(context: Context, original: Bitmap): Bitmap? {
        var width: Int = getRawMapCaptureWidth(context)
        // The crop is twice as wide as it is tall.
        val height = (width * 0.5f).toInt()
        val originalWidth = original.width
        val originalHeight = original.height
        Log.i(
            "[LocationPicker] $TAG",
            "MakeBitmapOriginal[" + originalWidth + "/" + originalHeight +
                    "], Captured[" + width + "/" + height + "]"
        )
        // Example: a 1440x2000 original with target width 1080 gives height 540, start (180, 730)
        // and a centered 1080x540 crop. An original narrower or shorter than the target keeps its
        // own width or height.
        if (originalWidth <= width) {
            width = originalWidth
        }
        var finalHeight = height
        val startXPos = (originalWidth - width) / 2
        val startYPos: Int
        if (originalHeight > height) {
            startYPos = (originalHeight - height) / 2
        } else {
            startYPos = 0
            finalHeight = originalHeight
        }
        // A target width of 0 gives a zero-size crop, so createBitmap throws
        // IllegalArgumentException and the uncropped original is returned.
        try {
            return Bitmap.createBitmap(original, startXPos, startYPos, width, finalHeight)
        } catch (ex: IllegalArgumentException) {
        }
        return original
    }

    @JvmStatic
    fun mergeLocationText(mainText: String?, subText: String?): String {
        val builder = StringBuilder()
        if (TextUtils.isEmpty(mainText)) {
            if (TextUtils.isEmpty(subText)) {
                return ""
            }
            return builder.append(subText).toString()
        }
        if (TextUtils.isEmpty(subText)) {
            return builder.append(mainText).toString()
        }
        // Example: ("Main", "Sub") gives "Main(Sub)"; an empty or null part leaves only the other,
        // and both empty give "".
        return builder.append(mainText).append("(").append(subText).append(")").toString()
    }

    @JvmStatic
    fun convertRadiusValueToMile(radius: Double): Double {
        // Multiplies by 1609.0, so 2.0 returns 3218.0.
        return radius * 1609.0
    }

}
