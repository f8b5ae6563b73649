/*
 * Animates a view's height by writing each animated value into its layout params and requesting
 * layout.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.animation.ValueAnimator
import android.view.View

@Suppress("unused")
class HeightAnimatorListener(
    private val targetView: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = targetView.getLayoutParams()
        val height = animation.getAnimatedValue()
        // The animator must produce Int values, or this cast throws.
        layoutParams.height = height as Int
        targetView.requestLayout()
    }
}
