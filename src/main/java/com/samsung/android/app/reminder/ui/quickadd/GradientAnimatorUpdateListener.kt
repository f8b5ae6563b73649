package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator
import android.content.res.ColorStateList

/**
 * Tints the loading image with the animator's current colour, so it pulses between the two
 * loading colours while the animator runs.
 */
class GradientAnimatorUpdateListener(
    private val animator: ValueAnimator,
    private val view: GradientImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val color = animator.animatedValue as Int
        view.imageTintList = ColorStateList.valueOf(color)
    }
}
