/*
 * Ties a ValueAnimator to a transition's lifecycle. When the transition starts, the start action
 * runs and then the animator starts. When the transition pauses or ends, the animator is cancelled
 * if it is still running; on end, the end action runs first.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator
import android.transition.Transition
import android.transition.TransitionListenerAdapter

class AnimatedTransitionListener(
    private val onStart: ShowBottomSheetAction,
    private val animator: ValueAnimator,
    private val onEnd: Function0<*>
) : TransitionListenerAdapter() {

    override fun onTransitionPause(transition: Transition) {
        if (animator.isRunning) {
            animator.cancel()
        }
    }

    override fun onTransitionStart(transition: Transition) {
        onStart.invoke()
        animator.start()
    }

    override fun onTransitionEnd(transition: Transition) {
        onEnd.invoke()
        if (animator.isRunning) {
            animator.cancel()
        }
    }
}
