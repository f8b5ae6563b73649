/*
 * Copies each frame's animated value to both scale axes of the view; the animator must produce
 * Float values or the cast fails.
 */
package com.samsung.android.app.reminder.ui.utils

import android.animation.ValueAnimator
import android.view.View

internal class ScaleUpdateListener(private val view: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.getAnimatedValue() as Float
        view.setScaleX(scale)
        view.setScaleY(animation.getAnimatedValue() as Float)
    }
}
