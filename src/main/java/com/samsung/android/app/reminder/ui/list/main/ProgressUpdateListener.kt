/*
 * Copies each frame's animated Float into the text view's completedProgress; a non-Float value
 * makes the cast throw.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.ValueAnimator

class ProgressUpdateListener(@JvmField val textView: CustomTextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val floatValue = animation.animatedValue as Float
        textView.completedProgress = floatValue
    }
}
