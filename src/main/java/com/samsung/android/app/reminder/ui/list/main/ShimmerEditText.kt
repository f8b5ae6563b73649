/*
 * An EditText that, while its looping animator runs, draws its text, or its hint when empty, with
 * a four-stop gradient whose colours shift with progress. The animator swings between 0 and 1
 * forever, and ShimmerAnimatorListener writes each value to shimmerProgress and invalidates, so
 * onDraw blends the colours for that frame. Nothing in this class starts the animator; visibility
 * changing to GONE ends it.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Editable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.samsung.android.app.reminder.R

abstract class ShimmerEditText(context: Context, attrs: AttributeSet) : EditText(context, attrs) {

    var shimmerProgress = 0f
    val shimmerAnimator: ValueAnimator

    init {
        // With a 1000 ms duration and REVERSE mode, one full 0 to 1 to 0 swing takes two seconds.
        shimmerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener(ShimmerAnimatorListener(this@ShimmerEditText))
        }
    }

    val startColor = context.getColor(R.color.semi_trans_high_contrast)
    val endColor = context.getColor(R.color.activated_inner_color)

    override fun onDraw(canvas: Canvas) {
        val textToMeasure = text?.toString() ?: ""
        var text = textToMeasure
        val hasText = text.isNotEmpty()

        if (!hasText) {
            val currentHint = hint
            text = currentHint?.toString() ?: ""
        }
        // The normal EditText draw is used when there is neither text nor hint, or when the
        // shimmer is not running.
        if (text.isEmpty() || shimmerAnimator.isRunning.not()) {
            super.onDraw(canvas)
            return
        }

        // Works on a copy so that the shader and alpha set below leave the view's own paint
        // unchanged.
        val p = TextPaint(paint)

        val textOffset = scrollX
        // The gradient spans from the scroll offset to the text's measured width less both
        // compound paddings.
        val textWidth = p.measureText(text) - compoundPaddingLeft - compoundPaddingRight

        // Gradient colors blended from idleColor (progress 0) to colors (progress 1)
        val colors = arrayOf(endColor, startColor, endColor, startColor)
        val idleColor = arrayOf(startColor, endColor, startColor, endColor)

        val currentColors = IntArray(4)
        // Each stop is blended per channel from idleColor toward colors. At progress 0 the stops
        // are start, end, start, end, and at 1 they are swapped. At 0.5 a red of 200 and 100 gives
        // 150. Color.rgb makes every stop opaque.
        for (i in 0..3) {
            val idleColorValue = idleColor[i]
            val shimmerColorValue = colors[i]

            val factor = shimmerProgress
            val invFactor = 1f - factor

            val r = (Color.red(idleColorValue) * invFactor + Color.red(shimmerColorValue) * factor).toInt()
            val g = (Color.green(idleColorValue) * invFactor + Color.green(shimmerColorValue) * factor).toInt()
            val b = (Color.blue(idleColorValue) * invFactor + Color.blue(shimmerColorValue) * factor).toInt()
            currentColors[i] = Color.rgb(r, g, b)
        }

        val shader = LinearGradient(
            textOffset.toFloat(), 0f,
            textOffset + textWidth, 0f,
            currentColors,
            floatArrayOf(0f, 0.33f, 0.66f, 1f),
            Shader.TileMode.CLAMP
        )
        p.shader = shader
        if (!hasText) {
            // A hint is drawn at half opacity, 128 out of 255.
            p.alpha = 128
        }

        // super.onDraw is skipped on this path, so this single drawText is all that is painted.
        canvas.drawText(text, compoundPaddingLeft.toFloat(), baseline.toFloat(), p)

        val textEditable: Editable? = getText()
        // Every shimmering frame moves the cursor to the end of the text.
        setSelection(textEditable?.length ?: 0)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE ends the animator. An INVISIBLE view keeps animating, and the check also fires
        // for visibility changes of ancestors.
        if (visibility == View.GONE) {
            shimmerAnimator.end()
        }
    }
}
