/*
 * Gives button views a platform blur whose tint and colour-curve preset follow how light a
 * background bitmap is under the button. The apply methods locate the view and, unless a preset is
 * passed, let chooseColorPreset average CIE L* lightness over that area. They then apply the
 * matching tint through setButtonTint and attach a SemBlurInfo. applyScreenBlur and
 * applyOffsetBlur map the view's screen rectangle into bitmap coordinates and crop through
 * cropBitmap, which clamps every rectangle to the bitmap. The scale methods resize a background to
 * the display size.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.view.SemBlurInfo
import android.view.View
import app.log2.AppLogger
import text.highlight.CommonUiUtils
import androidx.core.graphics.ColorUtils
import semcompat.semDisplayDeviceType
import semcompat.semSetBlurInfo

object ButtonBlurUtils {
/**
 * Does nothing unless a colour is given or a bitmap is present and the view exists. The colour
 * serves only as this gate. A null rect makes chooseColorPreset measure under the view's own
 * screen bounds.
 */
fun applyBlur(blurView: View?, color: Int, blurWeather: Bitmap?, color_preset: Int?) {
    if (color != 0 || blurWeather != null) {
        if (blurView != null) {
            blurView.setClipToOutline(true)
            val colorPreset = color_preset ?: chooseColorPreset(blurView, blurWeather, null as RectF?)
            setButtonTint(blurView, colorPreset)
            val blurInfo = SemBlurInfo.Builder(2)
                .setColorCurvePreset(colorPreset)
                .setCanvasScale(3)
                .build()
            blurView.semSetBlurInfo(blurInfo)
            blurView.invalidate()
        }
    }
}

/**
 * Treats screen coordinates as bitmap pixels, so it expects a bitmap matching the screen 1:1, as
 * scaleBitmapToScreen produces; the blur gets only the cropped region under the view.
 */
fun applyScreenBlur(blurView: View?, blurWeather: Bitmap?, color_preset: Int?) {
    if (blurWeather != null && blurView != null) {
        blurView.setClipToOutline(true)
        val position = IntArray(2)
        blurView.getLocationOnScreen(position)
        val left = position[0].toFloat()
        val top = position[1].toFloat()
        val weatherRect = RectF(
            left,
            top,
            (blurView.width.toFloat().plus(left)),
            (blurView.height.toFloat().plus(top)),
        )
        // The preset is measured on the whole bitmap with the same rect, since chooseColorPreset
        // does its own crop.
        val colorPreset = color_preset ?: chooseColorPreset(blurView, blurWeather, weatherRect)
        val maybePair = cropBitmap(blurWeather, weatherRect)
        val blurWeather = maybePair
        setButtonTint(blurView, colorPreset)
        val blurInfo = SemBlurInfo.Builder(1)
            .setColorCurvePreset(colorPreset)
            .setBitmap(blurWeather)
            .build()
        blurView.semSetBlurInfo(blurInfo)
    }
}

fun applyOffsetBlur(
    blurView: View?,
    offset: IntArray,
    scaleFactor: Float,
    blurWeather: Bitmap?,
    color_preset: Int?,
) {
    if (blurWeather != null && blurView != null) {
        blurView.setClipToOutline(true)
        val position = IntArray(2)
        blurView.getLocationOnScreen(position)
        // Offset of the centered background image relative to the display
        val imageOffsets = when (val context = blurView.getContext()) {
            is Activity -> {
                // For a bitmap larger than the display this is half the excess on each axis: 1440
                // wide on a 1080 display gives 180. A non-Activity context gets no centring.
                val displaySize = Point().also { context.getWindowManager().getDefaultDisplay().getRealSize(it) }
                kotlin.Pair(
                    ((blurWeather.width.minus(displaySize.x)).div(2)),
                    ((blurWeather.height.minus(displaySize.y)).div(2)),
                )
            }
            else -> {
                kotlin.Pair(0, 0)
            }
        }
        // Screen position minus offset, divided by scaleFactor, plus the centring: x 300, offset
        // 100, scale 2 and centring 180 give 280. The rect still takes the view's own width and
        // height.
        val left1 = position[0].minus(offset[0]).div(scaleFactor).plus(imageOffsets.component1())
        val top1 = position[1].minus(offset[1]).div(scaleFactor).plus(imageOffsets.component2())
        val left = left1.toFloat()
        val top = top1.toFloat()
        val weatherRect = RectF(
            left,
            top,
            (blurView.width.toFloat().plus(left)),
            (blurView.height.toFloat().plus(top)),
        )
        val colorPreset = color_preset ?: chooseColorPreset(blurView, blurWeather, weatherRect)
        val maybePair = cropBitmap(blurWeather, weatherRect)
        val blurWeather = maybePair
        setButtonTint(blurView, colorPreset)
        val blurInfo = SemBlurInfo.Builder(1)
            .setColorCurvePreset(colorPreset)
            .setBitmap(blurWeather)
            .build()
        blurView.semSetBlurInfo(blurInfo)
    }
}

fun tintBitmap(context: Context, blurWeather: Bitmap?): Bitmap? {
    // Returns null when the bitmap or its config is null; otherwise the result is a same-size
    // bitmap of the same config.
    return blurWeather?.config?.let { config ->
        val result = Bitmap.createBitmap(blurWeather.width, blurWeather.height, config)
        val canvas = Canvas(result)
        val paint = Paint()
        // With SRC_ATOP, every draw through this paint gets the resource colour laid over its own
        // alpha, so the filled rectangle and the copied bitmap both take that colour.
        paint.colorFilter = PorterDuffColorFilter(context.resources.getColor(2131099744, null as Resources.Theme?), PorterDuff.Mode.SRC_ATOP)
        canvas.drawRect(0.0f, 0.0f, result.width.toFloat(), result.height.toFloat(), paint)
        // The bitmap is drawn after the fill, so its transparent parts leave the fill showing.
        canvas.drawBitmap(blurWeather, 0.0f, 0.0f, paint)
        result
    }
}

fun cropBitmap(blurWeather: Bitmap, area: RectF): Bitmap {
    // Clamps the area to the bitmap bounds first; the area's own size, at least 1, is kept
    // separately for the fallback box.
    val left = Math.max(area.left, 0.0f).toInt()
    val top = Math.max(area.top, 0.0f).toInt()
    val right = Math.min(area.right, blurWeather.width.toFloat()).toInt()
    val bottom = Math.min(area.bottom, blurWeather.height.toFloat()).toInt()
    val areaWidth = area.right.minus(area.left).toInt().coerceAtLeast(1)
    val areaHeight = area.bottom.minus(area.top).toInt().coerceAtLeast(1)
    // An empty horizontal or vertical range falls back to the bitmap's far edge
    val boxLeft =
        (
            left
            ).takeIf {
                // Example on a 1000-wide bitmap: area 1200..1400 clamps to left 1200 and right
                // 1000, so left falls back to 1000 - 200 = 800 and the box is 800..1000. Area
                // -300..-100 clamps to 0..-100 and also lands on 800..1000.
                it < right
            } ?: blurWeather.width.minus(areaWidth).coerceIn(0, blurWeather.width.minus(1)).let { it: Int ->
            kotlin.Pair(
                it,
                (it.plus(areaWidth)).coerceAtMost(blurWeather.width),
            )
        }.first
    val boxRight =
        (
            right
            ).takeIf {
                it > boxLeft
            } ?: blurWeather.width.minus(areaWidth).coerceIn(0, blurWeather.width.minus(1)).plus(areaWidth).coerceAtMost(blurWeather.width)
    val boxTop =
        (
            top
            ).takeIf {
                it < bottom
            } ?: blurWeather.height.minus(areaHeight).coerceIn(0, blurWeather.height.minus(1)).let { it: Int ->
            val d = it.plus(areaHeight).coerceAtMost(blurWeather.height)
            kotlin.Pair(
                it,
                (d),
            )
        }.first
    val boxBottom = (
        bottom
        ).takeIf { it > boxTop } ?: blurWeather.height.minus(areaHeight).coerceIn(0, blurWeather.height.minus(1)).plus(areaHeight).coerceAtMost(blurWeather.height)
    val rect = Rect(boxLeft, boxTop, boxRight, boxBottom)
    // If the box is still empty, the source bitmap itself is returned rather than a copy, so
    // callers get the whole image.
    if (rect.width() <= 0 || rect.height() <= 0) {
        AppLogger.e("ButtonBlurUtils", "cropBitmap failed")
        return blurWeather
    }
    val result =
        Bitmap.createBitmap(
            blurWeather,
            rect.left,
            rect.top,
            rect.width(),
            rect.height(),
        )
    return result
}

/** CIE XYZ -> Lab pivot of one normalised component (the cube root above the CIE epsilon, else the linear segment). */
private fun pivotXyz(component: Double): Double =
    if (component > 0.008856) Math.cbrt(component) else (903.3 * component + 16.0) / 116.0

/**
 * Needs a bitmap and either a rect or a view to measure under; otherwise it returns 106 without
 * measuring.
 */
fun chooseColorPreset(blurView: View?, blurWeather: Bitmap?, weatherRect: RectF?): Int {
    if (blurWeather != null && (blurView != null || weatherRect != null)) {
        val rect = weatherRect ?: (
            blurView?.let { view ->
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val left = location[0].toFloat()
                RectF(
                    left,
                    location[1].toFloat(),
                    view.width.toFloat().plus(left),
                    location[1].toFloat().plus(view.height.toFloat()),
                )
            } ?: RectF(0.0f, 0.0f, 0.0f, 0.0f)
            )
        val bitmapToCheck = cropBitmap(blurWeather, rect)
        val width = bitmapToCheck.width
        val height = bitmapToCheck.height
        var sumLValue = 0.0
        var count = 0
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = bitmapToCheck.getPixel(x, y)
                val r = Color.red(pixel)
                val g = Color.green(pixel)
                val b = Color.blue(pixel)
                // Rebuilding the colour with Color.rgb drops alpha, so translucent pixels count as
                // opaque.
                val color = Color.rgb(r, g, b)
                val lab = DoubleArray(3)
                // RGB -> XYZ -> CIE Lab; only the lightness L is summed
                ColorUtils.RGBToXYZ(Color.red(color), Color.green(color), Color.blue(color), lab)
                // RGBToXYZ gives components on a 0..100 scale, so each one is divided by the D65
                // white point 95.047, 100, 108.883 before the pivot.
                val pivotX = pivotXyz(lab[0] / 95.047)
                val pivotY = pivotXyz(lab[1] / 100.0)
                val pivotZ = pivotXyz(lab[2] / 108.883)
                // Example: black gives Y 0, pivot 16/116 and L 0; white gives Y 100, pivot 1 and L
                // 100.
                lab[0] = Math.max(0.0, 116.0 * pivotY - 16.0)
                lab[1] = (pivotX - pivotY) * 500.0
                lab[2] = (pivotY - pivotZ) * 200.0
                val lValue = lab[0]
                sumLValue = sumLValue.plus(lValue)
                count = count.plus(1)
            }
        }
        val averageLValue = sumLValue.div(count.toDouble())
        AppLogger.i("ButtonBlurUtils", "averageLValue : $averageLValue")
        // An average from 0 up to but not including 29 keeps 106; anything lighter returns 116, so
        // an area half black and half white (average 50) gives 116.
        if (!(averageLValue >= 0.0 && averageLValue < 29.0)) {
            return 116
        }
    }
    return 106
}

fun computeRelativeRect(
    buttonStartView: View?,
    buttonEndView: View?,
    buttonOffsets: IntArray?,
    imageScaleFactor: Float?,
): RectF? {
    if (buttonStartView == null || buttonEndView == null) {
        return null as RectF?
    }
    // In RTL layouts the roles swap: the left edge comes from buttonEndView and the right edge
    // from buttonStartView.
    val start = if (CommonUiUtils.isRtlLayout()) {
        buttonEndView
    } else {
        buttonStartView
    }
    val end = if (!CommonUiUtils.isRtlLayout()) {
        buttonEndView
    } else {
        buttonStartView
    }
    val position1 = IntArray(2)
    val position2 = IntArray(2)
    start.getLocationOnScreen(position1)
    end.getLocationOnScreen(position2)
    if (buttonOffsets != null && imageScaleFactor != null) {
        // Maps screen positions into image pixels as applyOffsetBlur does, but without centring;
        // end's width and start's height are added unscaled. Example: x 500, offset 100, scale 2
        // gives left 200.
        val left = position1[0].minus(buttonOffsets[0]).div(imageScaleFactor).toFloat()
        val right = position2[0].minus(buttonOffsets[0]).div(imageScaleFactor).plus(end.width.toFloat()).toFloat()
        val top = position1[1].minus(buttonOffsets[1]).div(imageScaleFactor).toFloat()
        val bottom = start.height.toFloat().plus(top)
        return RectF(
            left,
            top,
            right,
            bottom,
        )
    }
    // Without both offsets and a scale, plain screen coordinates are used.
    val left2 = position1[0]
    val top2 = position1[1]
    val right2 = position2[0] + end.width.toFloat()
    val bottom2 = position1[1] + start.height.toFloat()
    return RectF(
        left2.toFloat(),
        top2.toFloat(),
        right2.toFloat(),
        bottom2.toFloat(),
    )
}

fun scaleBitmapForDevice(context: Context, blurWeather: Bitmap?): Bitmap? {
    var imgBitmap = blurWeather
    // Tablets with semDisplayDeviceType 5 and non-foldable phones are stretched to the exact
    // screen size. Other tablets and foldables are scaled to cover the display with their aspect
    // ratio kept.
    if (CommonUiUtils.isTabletDevice(context)) {
        imgBitmap = if (context.resources.configuration.semDisplayDeviceType == 5) {
            scaleBitmapToScreen(context, blurWeather)
        } else {
            scaleBitmapToFitDisplay(context, blurWeather)
        }
    } else if (CommonUiUtils.isFoldableDevice()) {
        imgBitmap = scaleBitmapToFitDisplay(context, blurWeather)
    } else {
        imgBitmap = scaleBitmapToScreen(context, blurWeather)
    }
    return imgBitmap
}

fun scaleBitmapToFitDisplay(context: Context, blurWeather: Bitmap?): Bitmap? {
    // The context must be an Activity; this cast throws otherwise, whereas scaleBitmapToScreen
    // returns the bitmap unchanged.
    val activity = context as Activity
    val displayWidth = Point().also { activity.getWindowManager().getDefaultDisplay().getRealSize(it) }.x
    val displayHeight = Point().also { activity.getWindowManager().getDefaultDisplay().getRealSize(it) }.y
    val scaleFactor = blurWeather?.let { weatherBg ->
        val scaleWidth = displayWidth.toFloat().div(weatherBg.width)
        val scaleHeight = displayHeight.toFloat().div(weatherBg.height)
        // Takes the larger ratio so the result covers the display on both axes: 1000x2000 on
        // 1080x2400 gives ratios 1.08 and 1.2, so 1.2 and 1200x2400.
        if (scaleWidth > scaleHeight) scaleWidth else scaleHeight
        } ?: 1.0f
    val newWidth = blurWeather?.width?.times(scaleFactor)?.toInt() ?: 0
    val newHeight = blurWeather?.height?.times(scaleFactor)?.toInt() ?: 0
    return blurWeather?.let { weatherBg ->
        Bitmap.createScaledBitmap(
            weatherBg,
            newWidth,
            newHeight,
            false,
        )
    }
}

fun scaleBitmapToScreen(context: Context, blurWeather: Bitmap?): Bitmap? {
    if (context !is Activity) return blurWeather
    val activity: Activity = context as Activity
    val displayMetrics = activity.resources.displayMetrics
    val displayWidth = displayMetrics.widthPixels
    val displayHeight = displayMetrics.heightPixels
    val realSize = Point().also { activity.getWindowManager().getDefaultDisplay().getRealSize(it) }
    val fullScreenWidth = realSize.x
    val fullScreenHeight = realSize.y
    // Stretches to the real display size without keeping the aspect ratio, and returns the same
    // instance when the size already matches.
    val scaledBitmap = blurWeather?.let { weatherBg ->
        if (weatherBg.width == fullScreenWidth && weatherBg.height == fullScreenHeight) {
            weatherBg
        } else {
            Bitmap.createScaledBitmap(
                weatherBg,
                fullScreenWidth,
                fullScreenHeight,
                false,
            )
        }
    }
    return scaledBitmap
}

/**
 * Picks one of three colour resources, for 104, for 106, or for any other preset; a null view is
 * left alone.
 */
fun setButtonTint(blurView: View?, colorType: Int) {
    if (blurView != null) {
        if (colorType != 104) {
            if (colorType != 106) {
                blurView.backgroundTintList =
                    ColorStateList.valueOf(blurView.context.getColor(2131100052))
            } else {
                blurView.backgroundTintList =
                    ColorStateList.valueOf(blurView.context.getColor(2131100053))
            }
        } else {
            blurView.backgroundTintList = ColorStateList.valueOf(blurView.context.getColor(2131099726))
        }
    }
}
}
