/*
 * Clears the CustomTextView's currentId when its animator ends or is cancelled, so the view never
 * keeps an id after the animation stops.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ClearAnimatorListener(private val view: CustomTextView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.currentId = null
    }

    override fun onAnimationCancel(animation: Animator) {
        view.currentId = null
    }

}
