/*
 * Leaves the layout GONE with alpha 0 whether its animation ends or is cancelled, so a cancelled
 * animation still finishes hidden.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideAnimatorListener(@JvmField val layout: CustomAlphaConstraintLayout) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        layout.setVisibility(View.GONE)
        layout.setAlpha(0.0f)
    }

    override fun onAnimationEnd(animation: Animator) {
        layout.setVisibility(View.GONE)
        layout.setAlpha(0.0f)
    }
}
