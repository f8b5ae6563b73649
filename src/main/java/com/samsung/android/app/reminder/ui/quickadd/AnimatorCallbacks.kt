/*
 * Runs an optional runnable when an animator starts and another when it ends. It notifies the
 * AnimationCoordinator only at the start, after onStart has run.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import animation.AnimationCoordinator

class AnimatorCallbacks(
    val onStart: Runnable?,
    val callback: AnimationCoordinator,
    val onEnd: Runnable?
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (onStart != null) onStart!!.run()
        callback.notifyStarted()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (onEnd != null) onEnd!!.run()
    }
}
