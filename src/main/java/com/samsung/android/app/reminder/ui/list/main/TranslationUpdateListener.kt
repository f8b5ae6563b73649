/*
 * Copies each frame's Float value from the animator into the view's translationX. A value that is
 * not a Float throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.ValueAnimator

class TranslationUpdateListener(private val view: CustomTextView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.translationX = animator.animatedValue as Float
    }

}
