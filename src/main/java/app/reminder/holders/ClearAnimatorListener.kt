/*
 * Clears the shared state's animator once that animator ends or is cancelled.
 */
package app.reminder.holders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.animation.AnimationState

class ClearAnimatorListener(val state: AnimationState) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        // Identity check, so a stale animator's callback cannot clear a newer animator already
        // stored in the state.
        if (state.animator === animation) {
            state.animator = null
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (state.animator === animation) {
            state.animator = null
        }
    }
}
