/*
 * Makes the layout VISIBLE as soon as its animation starts, so the animated change is seen from
 * the first frame.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowAnimatorListener(@JvmField val layout: CustomAlphaConstraintLayout) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        layout.setVisibility(View.VISIBLE)
    }
}
