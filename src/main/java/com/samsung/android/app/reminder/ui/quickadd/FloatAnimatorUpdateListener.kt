/*
 * Adapts a Kotlin float callback to ValueAnimator updates by passing each frame's animated value,
 * cast to Float.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator

class FloatAnimatorUpdateListener(private val callback: (Float) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        callback.invoke(animator.animatedValue as Float)
    }
}
