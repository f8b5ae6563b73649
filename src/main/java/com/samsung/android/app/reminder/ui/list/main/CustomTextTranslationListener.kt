/*
 * Copies each frame's Float value from the animator into the view's translationX. A value that is
 * not a Float throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.ValueAnimator

class CustomTextTranslationListener(private val view: CustomTextView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        view.translationX = it.animatedValue as Float
    }

}
