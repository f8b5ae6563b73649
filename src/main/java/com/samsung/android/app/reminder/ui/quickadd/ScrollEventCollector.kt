/*
 * Copies each animated float to the alpha of the handler's container view, and skips frames while
 * that view is null.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator

class ScrollEventCollector(
    val handler: QuickAddHandlerView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val v = handler.containerView
        if (v != null) v!!.alpha = animator.animatedValue as Float
    }
}
