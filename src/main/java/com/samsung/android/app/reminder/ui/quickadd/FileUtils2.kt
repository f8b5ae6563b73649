/*
 * A ReplacementSpan that draws its text over a colored box. getSize reserves the text width plus
 * horizontalPadding for each rounded side, and when fixedHeight is set it replaces the line
 * metrics with the box height. draw rebuilds the box, fills it with square, fully rounded or
 * one-side-rounded corners, then draws the text. The roundStart and roundEnd flags, set by
 * callers, choose which ends are rounded and padded. Text is drawn at full textColor only while
 * focusWrapper has focus.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ReplacementSpan
import app.alarm.ReminderUtils3
import com.samsung.android.app.reminder.R

class FileUtils2(
    val context: Context,
    val backgroundColor: Int,
    val textColor: Int,
    val fixedHeight: Int?,
    val focusWrapper: android.view.View,
    val bottomAligned: Boolean
) : ReplacementSpan() {
    /**
     * These three pixel sizes are read once in init from dimension resources, so a span keeps the
     * values it was created with.
     */
    val cornerRadius: Int
    val horizontalPadding: Int
    val bottomOffset: Int
    /**
     * Built in init with weight 400 and no italic. draw sets it on the paint before measuring and
     * again before drawing the text.
     */
    val typeface: Typeface
    /**
     * draw sizes the box from this string, while getSize measures the characters in the span's
     * range.
     */
    var label: String
    /**
     * A set flag gives that side rounded corners and horizontalPadding in both getSize and draw;
     * with neither set, the box is square and has no padding.
     */
    var roundStart = false
    var roundEnd = false
    /**
     * Called by draw only when fixedHeight is null, and its result is cast to Boolean, so it must
     * return one.
     */
    var isFocusedSupplier: Function0<Any?> = FalseSupplier()
    override fun draw(
        canvas: Canvas,
        charSequence: CharSequence,
        start: Int,
        end: Int,
        startX: Float,
        top: Int,
        baseline: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The typeface is set before measuring so that the measured width matches the drawn
        // glyphs.
        paint.setTypeface(typeface)
        val textWidth: Float = paint.measureText(label)
        val boxHeight: Float
        val topY: Float
        // Example: ascent -30, descent 8 and baseline 100 give a center of 89, so a fixedHeight of
        // 40 puts the box from 69 to 109.
        if (fixedHeight != null) {
            val fm: Paint.FontMetricsInt = paint.getFontMetricsInt()
            val centerY: Float = baseline + (fm.ascent + fm.descent) / 2.0f
            boxHeight = fixedHeight.toFloat()
            topY = centerY - boxHeight / 2.0f
        } else {
            // An unfixed box runs from the line top to the line bottom. The bottom is raised by
            // bottomOffset unless the supplier reports focus or bottomAligned is set.
            topY = top.toFloat()
            val boxBottom: Float
            boxBottom =
                if ((isFocusedSupplier.invoke() as Boolean) or bottomAligned) bottom.toFloat() else (bottom - bottomOffset).toFloat()
            boxHeight = boxBottom - topY
        }
        var rightX: Float
        // Example with text width 50 and padding 8: both sides rounded gives a right edge at
        // startX + 66, one side gives startX + 58, and neither gives startX + 50.
        if (roundStart && roundEnd) rightX = startX + textWidth + (horizontalPadding * 2)
        else if (!roundStart && !roundEnd) rightX = startX + textWidth else rightX =
            startX + textWidth + horizontalPadding
        // An end that is not rounded extends the fill by one space width, which getSize does not
        // add to the reserved width.
        if (!roundEnd) rightX += (paint as TextPaint).measureText(" ")
        // --- Draw background rectangle ---
        val rectF = RectF(
            startX,
            topY,
            rightX,
            topY + boxHeight
        )
        paint.setColor(backgroundColor)
        if (roundStart && roundEnd) canvas.drawRoundRect(
            rectF,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            paint
        )
        // Fully rounded
        else if (!roundStart && !roundEnd) canvas.drawRoundRect(
            rectF,
            0f,
            0f,
            paint
        )
        // No rounding
        else {
            // Path radii take an x and y value for each corner, in the order top-left, top-right,
            // bottom-right, bottom-left.
            val path = Path()
            var radii =
                floatArrayOf(
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat()
                )
            if (roundStart) {  // Only left corners rounded
                radii = floatArrayOf(
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    0f,
                    0f,
                    0f,
                    0f,
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat()
                )
            } else if (roundEnd) {      // Only right corners rounded
                radii = floatArrayOf(
                    0f,
                    0f,
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    0f,
                    0f
                )
            }
            path.addRoundRect(rectF, radii, Path.Direction.CW)
            canvas.drawPath(path, paint)
        }
        // Focus is read on every draw, so the text changes between full color and 0.4 alpha only
        // when the span is redrawn.
        val isFocused = focusWrapper.isFocused
        paint.setColor(
            if (isFocused) textColor else ReminderUtils3.applyAlpha(
                textColor,
                0.4
            )
        )
        paint.setTypeface(typeface)
        // The text is offset by the padding only when the start is rounded, matching the left
        // padding counted in the width.
        canvas.drawText(
            charSequence, start, end, if (roundStart) startX + horizontalPadding else startX,
            baseline.toFloat(), paint
        )
    }

    override fun getSize(
        paint: Paint,
        charSequence: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Center a fixed-height box on the middle of the text
        if (fm != null && fixedHeight != null) {
            val paintFontMetrics = paint.getFontMetricsInt()
            // Example: ascent -30, descent 8 and fixedHeight 40 give top -11 - 20 = -31 and bottom
            // 9. Integer division can put this one pixel off from the float center used in draw.
            val top = (paintFontMetrics.ascent + paintFontMetrics.descent) / 2 - fixedHeight / 2
            val bottom = top + fixedHeight
            fm.ascent = top
            fm.descent = bottom
            fm.top = top
            fm.bottom = bottom
        }
        // Padding follows the same rule as draw: twice horizontalPadding for two rounded sides,
        // once for one, and none otherwise.
        var padding = 0.0f
        if (roundStart && roundEnd) padding = (horizontalPadding * 2).toFloat()
        else if (roundStart || roundEnd) padding = horizontalPadding.toFloat()
        // toInt truncates the width, so up to one fractional pixel is lost.
        return (padding + paint.measureText(charSequence?.subSequence(start, end).toString()))
            .toInt()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val res: Resources = context.getResources()
        cornerRadius = res.getDimensionPixelSize(R.dimen.keyword_round_corner_radius)
        horizontalPadding = res.getDimensionPixelSize(R.dimen.keyword_horizontal_padding)
        bottomOffset = res.getDimensionPixelSize(R.dimen.keyword_round_cut_bottom)
        typeface = Typeface.create(Typeface.create("sec", Typeface.NORMAL), 400, false)
        label = ""
    }
}
