/*
 * Restarts the animator whenever it ends without a cancel. A cancel sets a flag that blocks the
 * next restart, and each start clears it.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class LoopingAnimatorListener : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            animation.start()
        }
    }

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }
}
