/*
 * Restores a view's height after a height animation: a cancelled run pins it at targetHeight and
 * schedules a layout pass, while a finished run returns it to WRAP_CONTENT and clears the shared
 * SessionUtils.animator.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import continuity.SessionUtils

class ViewHeightResetListener(val view: View, val targetHeight: Int) :
    AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        view.layoutParams.height = targetHeight
        view.post { view.requestLayout() }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        SessionUtils.animator = null
    }
}
