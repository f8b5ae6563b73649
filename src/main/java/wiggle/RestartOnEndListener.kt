/*
 * Restarts the spot animation when it ends, unless it was cancelled first; Android calls
 * onAnimationEnd after onAnimationCancel, so the flag is what stops the restart.
 */
package wiggle

import android.animation.Animator
import android.animation.ValueAnimator

class RestartOnEndListener(val restarter: AnimatorRestarter) : Animator.AnimatorListener {
    var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) return
        restarter.invoke(animation as ValueAnimator)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
