/*
 * A TextView that draws a strike-through line over its first text line. The line starts at the
 * text's left edge and is completedProgress times the line's width long. Every write to
 * completedProgress invalidates the view, so onDraw runs again with the new length. updateProgress
 * cancels the three animators and snaps the strike to full or empty. It does this only when the
 * given progress differs from currentId, and it never sets currentId itself.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.samsung.android.app.reminder.R

class CustomTextView(context: Context, attrs: AttributeSet?) :
        TextView(context, attrs) {

    var bounceAnimator: ValueAnimator? = null
    var fadeAnimator: ValueAnimator? = null
    var sweepAnimator: ValueAnimator? = null
    var currentId: Int? = null

    var completedProgress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun updateProgress(
            progress: Int, isCompleted: Boolean
    ) {
        // Comparing with a nullable Int: while currentId is null, any progress counts as different
        // and resets the strike.
        if (progress != currentId) {
            bounceAnimator?.cancel()
            fadeAnimator?.cancel()
            sweepAnimator?.cancel()
            completedProgress = if (isCompleted) {
                1f
            } else {
                0f
            }
        }
    }

    /**
     * The lint warning is suppressed because onDraw allocates a new Paint and reads resources on
     * every draw.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()
        paint.color = context.getColor(R.color.reminder_main_list_badge_background_color)
        paint.strokeWidth = context.resources.getDimension(R.dimen.reminder_main_list_item_done_div_height)

        // strike-through line across the first text line, scaled by the completed progress
        val width = completedProgress * (layout.getLineRight(0) - layout.getLineLeft(0))
        val lineLeft = layout.getLineLeft(0)
        val lineTop = layout.getLineTop(0)
        val lineBottom = layout.getLineBottom(0)
        val progress = context.resources.getDimension(R.dimen.reminder_progress_bar_height)
        // The strike sits at the middle of the first line, pushed down by the progress-bar height
        // dimension. For example, top 0, bottom 40 and a dimension of 2 put it at y 22.
        val strike = (lineBottom + lineTop) / 2f + progress
        canvas.drawLine(lineLeft, strike, lineLeft + width, strike, paint)
    }

}
