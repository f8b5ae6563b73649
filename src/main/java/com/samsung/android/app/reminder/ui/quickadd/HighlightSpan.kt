package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws one word of a recognised date or place in the quick-add text as a chip: the word in
 * textColor over a rounded backgroundColor box. A range split into words gets one span per word;
 * only the first and the last word round their outer corners, so the words read as one chip.
 * While toggleState is enabled, or while the field is not focused (selected is false), the chip
 * is shown as plain (underlined, if asked) text.
 */
class HighlightSpan(
    val context: Context,
    val backgroundColor: Int,
    val textColor: Int,
    val cornerRadius: Int,
    val toggleState: ToggleState?,
    val useUnderline: Boolean
) : ReplacementSpan() {
    var text: String? = null
    var isFirst: Boolean = true
    var isLast: Boolean = true
    var selected: Boolean = true

    /** Tells whether this word sits on the last line of the view (then the box keeps inside the line). */
    var listener: Function0<*>? = null

    private val rect = RectF()

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        return Math.round(paint.measureText(text, start, end))
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (text == null) return
        val width = paint.measureText(text, start, end)
        val oldColor = paint.color
        val plain = toggleState?.enabled == true || !selected
        if (!plain) {
            val onLastLine = listener?.invoke() == true
            val boxBottom = if (onLastLine) bottom.toFloat() else (y + paint.fontMetrics.descent)
            rect.set(x, top.toFloat(), x + width, boxBottom)
            paint.color = backgroundColor
            val radius = cornerRadius.toFloat()
            canvas.drawRoundRect(rect, radius, radius, paint)
            // Inner edges of a word that continues the chip are squared off.
            if (!isFirst) canvas.drawRect(rect.left, rect.top, rect.left + radius, rect.bottom, paint)
            if (!isLast) canvas.drawRect(rect.right - radius, rect.top, rect.right, rect.bottom, paint)
            paint.color = textColor
        }
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        if (useUnderline && plain) {
            val lineY = y + paint.fontMetrics.descent / 2
            canvas.drawLine(x, lineY, x + width, lineY, paint)
        }
        paint.color = oldColor
    }
}
