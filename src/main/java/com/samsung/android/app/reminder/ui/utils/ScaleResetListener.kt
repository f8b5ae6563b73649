/*
 * On cancel, snaps the view back to full scale and raises the shared flag, so an end listener
 * reading the same Ref can skip its action.
 */
package com.samsung.android.app.reminder.ui.utils

import android.animation.Animator
import android.view.View
import kotlin.jvm.internal.Ref

internal class ScaleResetListener(
    private val view: View, private val cancelled: Ref.BooleanRef
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
        view.setScaleX(1f)
        view.setScaleY(1f)
        cancelled.element = true
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
