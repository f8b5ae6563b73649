package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator

/**
 * Applies the animated alpha to the full add container that the expanding sheet reveals; nothing
 * happens while no expand listener is attached.
 */
class SecondaryAlphaUpdateListener(val handler: QuickAddHandlerView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val listener = handler.fullAddExpandListener as? QuickAddButtonDelegate3 ?: return
        listener.controller.addViewContainer.alpha = animation.animatedValue as Float
    }
}
