/*
 * Reorders a QuickAddTransitionAnimator's views around its animation. On start, a reversed run
 * raises the content view; a forward run shows the toolbar and raises the frame, then the toolbar.
 * On end, a reversed run restores the content alpha to 1.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.keyguard.ViewVisibility

class TemplateTransitionListener(private val owner: QuickAddTransitionAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        owner.let {
            if (it.reversed) {
                it.contentView.alpha = 1.0f
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        owner.let { qAnim ->
            val toolbarView = qAnim.toolbarView
            if (qAnim.reversed) {
                qAnim.contentView.bringToFront()
                return
            }
            ViewVisibility.setVisibleOrGone(toolbarView, true)
            qAnim.frameView.bringToFront()
            // Raised last so that the toolbar stays above the frame.
            toolbarView.bringToFront()
        }
    }
}
