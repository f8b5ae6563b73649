/*
 * Stores each animator frame as the ShimmerEditText's shimmer progress and asks for a redraw on
 * the next animation frame.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.ValueAnimator

class ShimmerAnimatorListener(private val view: ShimmerEditText): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        view.shimmerProgress = it.animatedValue as Float
        view.postInvalidateOnAnimation()
    }
}
