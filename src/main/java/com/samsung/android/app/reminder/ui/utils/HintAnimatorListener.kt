package com.samsung.android.app.reminder.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.EditText

/**
 * Ends a hint animation: the plain hint comes back through [update] and the hint shows in [color]
 * again, whether the animation finished or was cancelled.
 */
class HintAnimatorListener(private val update: Runnable, private val editText: EditText, private val color: Int) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        update.run()
        editText.setHintTextColor(color)
    }
}
