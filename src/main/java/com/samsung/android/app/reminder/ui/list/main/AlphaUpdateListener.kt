/*
 * Applies each animation frame's value as the layout's alpha; the animator must produce Float
 * values, or the cast throws.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.ValueAnimator

class AlphaUpdateListener(@JvmField val layout: CustomAlphaConstraintLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val floatValue = animation.animatedValue as Float
        layout.setAlpha(floatValue)
    }
}
