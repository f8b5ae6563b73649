package com.samsung.android.app.reminder.ui.quickadd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.dynamicanimation.animation.SpringAnimation

/**
 * Ties the handler's stretch spring to the fade animators: when they start, the position step runs
 * (if any) and the spring starts; when they end, the end step runs.
 */
class ExpandAnimatorListener(
    val positionConstraint: Runnable?,
    val spring: SpringAnimation,
    val onEndCallback: Runnable
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        positionConstraint?.run()
        spring.start()
    }

    override fun onAnimationEnd(animation: Animator) {
        onEndCallback.run()
    }
}
