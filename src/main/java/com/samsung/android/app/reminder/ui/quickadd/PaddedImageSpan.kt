/*
 * An image span that reserves horizontal padding around its drawable and keeps the line height of
 * the surrounding text. Its size and drawing both come from the drawable's current bounds, so
 * those bounds must be set before the span is measured.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

class PaddedImageSpan(
    drawable: Drawable,
    private val leftPadding: Int,
    private val rightPadding: Int
) : ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM) {
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable: Drawable = getDrawable()
        val rect: Rect = drawable.bounds
        // Copying the paint's metrics makes the line as tall as the text, whatever the drawable's
        // height.
        if (fm != null) {
            paint.fontMetricsInt.let {
                fm.ascent = it.ascent
                fm.descent = it.descent
                fm.top = it.top
                fm.bottom = it.bottom
            }
        }
        // For example, a 24 px wide drawable with paddings 8 and 4 takes 36 px; the right padding
        // is only reserved here and never drawn.
        return rect.width() + leftPadding + rightPadding
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable: Drawable = getDrawable()
        val save = canvas.save()
        try {
            // Aligns the drawable's bottom to the line bottom: with bottom 60 and bounds.bottom
            // 24, it is shifted down by 36.
            val transY = bottom - drawable.bounds.bottom
            canvas.translate(x + leftPadding, transY.toFloat())
            drawable.draw(canvas)
        } finally {
            // Restoring in finally keeps the translation from leaking into later drawing, even if
            // the drawable throws.
            canvas.restoreToCount(save)
        }
    }
}
