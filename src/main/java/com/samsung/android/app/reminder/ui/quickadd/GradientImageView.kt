/*
 * Runs a looping color animation between two loading colors taken from resources. The constructor
 * builds one ValueAnimator over the start and end colors with ArgbEvaluator. It passes each
 * update, with the animator and this view, to GradientAnimatorUpdateListener. Hiding the view as
 * GONE ends the animator.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.samsung.android.app.reminder.R

class GradientImageView(context: Context, attrs: AttributeSet?) :
    ImageView(context, attrs) {
    val startColor: Int
    val endColor: Int
    val colorAnimator: ValueAnimator?

    init {
        val context = getContext()
        this.startColor = context!!.getColor(R.color.alexa_loading_start_color)
        val context2 = getContext()
        this.endColor = context2!!.getColor(R.color.alexa_loading_end_color)
        this.colorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            *arrayOf<Any>(startColor, endColor)
        )
        // One pass lasts a second. A repeat count of -1 is ValueAnimator.INFINITE and mode 2 is
        // REVERSE, so the color swings start to end and back until ended.
        colorAnimator!!.setDuration(1000L)
        colorAnimator.setRepeatCount(-1)
        colorAnimator.setRepeatMode(2)
        colorAnimator.addUpdateListener(GradientAnimatorUpdateListener(colorAnimator, this))
    }

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // 8 is View.GONE. INVISIBLE (4) does not end the animator.
        if (visibility == 8) {
            colorAnimator!!.end()
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
