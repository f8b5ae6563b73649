/*
 * Reads the options Bundle that a widget host supplies to work out a widget's size class, its size
 * in dp and its corner radii. resolveWidgetMode uses the host's semWidgetSize when it is present
 * and known. Otherwise it derives a size class from getDpSize: by aspect ratio for widget style 2,
 * or through the orientation calculator in sizeMode. getShapeRadii calls getHostType,
 * resolveWidgetMode and getDpSize only when the host gives no radius. Both mode methods set the
 * shared GwtLogPrefix.tag, which later log lines read.
 */
package com.samsung.glance.appwidget.support.utils

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.util.SizeF
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import sizeclass.LandscapeSizeCalculator
import sizeclass.PortraitSizeCalculator

internal object AppWidgetOptionsHelper {
    /**
     * Maps the host type option to a known host target, or 0 when the value is unknown.
     */
    internal fun getHostType(options: Bundle): SeslHostTarget {
        // A missing key gives 0, and only 1, 2, 4, 16 and 32 pass through, so a value of 8 becomes
        // SeslHostTarget(0).
        return when (options.getInt("semHostType", 0)) {
            1 -> SeslHostTarget(1)
            2 -> SeslHostTarget(2)
            4 -> SeslHostTarget(4)
            16 -> SeslHostTarget(16)
            32 -> SeslHostTarget(32)
            else -> SeslHostTarget(0)
        }
    }

    @JvmStatic
    @JvmName("resolveWidgetMode")
    internal fun resolveWidgetMode(context: Context, options: Bundle): Int {
        // Takes the text after the last dot of the package name, or the whole name if it has no
        // dot, so com.example.clock gives [clock,glance-appwidget-support-1.3.6].
        GwtLogPrefix.tag = "[${context.packageName.substringAfterLast('.', context.packageName)},glance-appwidget-support-1.3.6]"
        val widgetMode = getWidgetSize(options)

        GwtLogHelper.logInfo("mode=${SizeClassKey(widgetMode)} from options")

        return if (widgetMode == 0) {
            // Widget style 2 is sized by aspect ratio, other styles by orientation
            if (options.getInt("semWidgetStyle", 1) == 2) {
                val dpSize = getDpSize(context, options)
                // A width-to-height ratio below 1.5 gives 1 and anything else gives 2, so 160x160
                // dp gives 1 and 250x110 dp (about 2.27) gives 2. An unspecified size compares
                // NaN, the test fails and the result is 2.
                if (dpSize.width / dpSize.height < 1.5) {
                    1
                } else {
                    2
                }
            } else {
                sizeMode(context, options)
            }
        } else {
            widgetMode
        }
    }

    internal fun sizeMode(context: Context, options: Bundle): Int {
        GwtLogPrefix.tag = "[${context.packageName.substringAfterLast('.', context.packageName)},glance-appwidget-support-1.3.6]"
        val configuration = context.resources.configuration
        val dpSize = getDpSize(context, options)

        val widgetSize = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            PortraitSizeCalculator.calculate(dpSize.width, dpSize.height)
        } else {
            LandscapeSizeCalculator.calculate(dpSize.width, dpSize.height)
        }

        GwtLogHelper.logInfo("${SizeClassKey(widgetSize)} size is calculated at 3rd launcher")

        return widgetSize
    }

    /**
     * Maps the widget size option to a known size class, or 0 when the value is unknown.
     */
    internal fun getWidgetSize(options: Bundle): Int {
        // A missing key, or any value other than these powers of two (such as 3), gives 0, which
        // resolveWidgetMode treats as no size class.
        return when (options.getInt("semWidgetSize", 0)) {
            1 -> 1
            2 -> 2
            4 -> 4
            8 -> 8
            16 -> 16
            32 -> 32
            64 -> 64
            else -> 0
        }
    }

    internal fun getDpSize(context: Context, options: Bundle): DpSize {
        val isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // In portrait this takes the first listed width and the last height, and in landscape the
        // last width and the first height, so the sizes (100,200),(180,120) give 100x120 or
        // 180x200. An empty list makes first() throw.
        val sizeF = options.getParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, SizeF::class.java)
            ?.let { sizes ->
                val widths = sizes.map { it.width }
                val heights = sizes.map { it.height }
                if (isPortrait) {
                    SizeF(widths.first(), heights.last())
                } else {
                    SizeF(widths.last(), heights.first())
                }
            } ?: run {
            val minH = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0)
            val maxH = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0)
            val minW = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
            val maxW = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0)

            // If any bound is missing the result is null, which becomes DpSize.Unspecified.
            // Otherwise portrait pairs the min width with the max height, and landscape pairs the
            // max width with the min height.
            if (minH == 0 || maxH == 0 || minW == 0 || maxW == 0) {
                null
            } else if (isPortrait) {
                SizeF(minW.toFloat(), maxH.toFloat())
            } else {
                SizeF(maxW.toFloat(), minH.toFloat())
            }
        }

        return if (sizeF != null) {
            DpSize(sizeF.width.dp, sizeF.height.dp)
        } else {
            Log.e(
                "GWT:".plus("OptionsHelper"),
                GwtLogPrefix.tag + " DpSize.Unspecified will be return. Check why host is missing " +
                        "OPTION_APPWIDGET_SIZES in AppWidgetManager."
            )
            DpSize.Unspecified
        }
    }

    /**
     * Resolves the corner radii of the widget. For [SeslAppWidgetShape.Default] the radius given by
     * the host is used, or a host-dependent fallback when none is given.
     */
    fun getShapeRadii(
        options: Bundle,
        context: Context,
        shape: SeslAppWidgetShape
    ): Array<Dp> {
        if (shape != SeslAppWidgetShape.Default) {
            return shape.getRadii(context).toTypedArray()
        }

        // A missing or zero semShapeRadius selects a fallback. Host type 1 uses half the dp height
        // below size class 8 (a widget 120 dp tall gets 60) and 24 otherwise, and host type 2 uses
        // 18. Any other host converts the system widget background radius from pixels to dp, so 42
        // px at density 2.625 gives 16.
        val radius = options.getFloat("semShapeRadius", 0f).takeIf { it != 0f } ?: run {
            val hostType = getHostType(options).value
            val widgetSize = resolveWidgetMode(context, options)
            val maxDimensionPx = getDpSize(context, options).height.value
            when (hostType) {
                1 -> if (widgetSize < 8) {
                    maxDimensionPx / 2
                } else {
                    24f
                }

                2 -> 18f
                else -> context.resources.getDimension(android.R.dimen.system_app_widget_background_radius) / context.resources.displayMetrics.density
            }
        }

        return arrayOf(
            Dp(radius),
            Dp(radius),
            Dp(radius),
            Dp(radius)
        )
    }
}
