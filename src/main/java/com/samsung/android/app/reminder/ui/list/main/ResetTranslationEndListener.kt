/*
 * Puts the view's translationX back to 0 when its animator ends or is cancelled, so no partial
 * offset remains on screen.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ResetTranslationEndListener(private val view: CustomTextView) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        view.translationX = 0f
    }

    override fun onAnimationEnd(animation: Animator) {
        view.translationX = 0f
    }

}
