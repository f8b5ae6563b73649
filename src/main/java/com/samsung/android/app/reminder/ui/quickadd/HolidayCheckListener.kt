/*
 * On each frame, copies the animated float to the alpha of the add-view container. The container
 * is reached through the handler's fullAddExpandListener, which must be a QuickAddButtonDelegate3.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator

class HolidayCheckListener(
    val handler: QuickAddHandlerView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val v = handler.fullAddExpandListener
        if (v != null) (v as QuickAddButtonDelegate3).controller.addViewContainer.alpha = animator.animatedValue as Float
    }
}
