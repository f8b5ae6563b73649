/*
 * Draws an ImageSpan's drawable centred vertically between the line's ascent and descent, instead
 * of on the text baseline.
 */
package app.ui.dialog

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable): ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        charSequence: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getDrawable()!!
        val fontMetricsInt = paint.fontMetricsInt
        // Example: y 100, ascent -40, descent 10, drawable height 40 gives (110 + 60) / 2 - 20 =
        // 65. The result uses integer division.
        val translateY = ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - (drawable.bounds.height() / 2)).toFloat()
        val save: Int = canvas.save()
        canvas.translate(x, translateY)
        try {
            drawable.draw(canvas)
        } finally {
            // Restoring in finally undoes the translation even if drawing throws.
            canvas.restoreToCount(save)
        }
    }
}
