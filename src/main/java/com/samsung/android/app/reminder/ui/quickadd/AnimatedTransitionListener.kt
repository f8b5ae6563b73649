package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator
import transition.Transition2
import transition.TransitionListenerAdapter2

/**
 * Runs a ValueAnimator alongside a transition: the animator starts with the transition and is
 * cancelled when it pauses or ends.
 */
class AnimatedTransitionListener(
    private val onStart: ShowBottomSheetAction,
    private val animator: ValueAnimator,
    private val onEnd: DialogViewCallbacks
) : TransitionListenerAdapter2() {

    override fun onTransitionPause(transition: Transition2) {
        if (animator.isRunning) {
            animator.cancel()
        }
    }

    override fun onTransitionStart(transition: Transition2) {
        // The start action runs before the animator, so its first frame sees the state that action
        // sets up.
        onStart.invoke()
        animator.start()
    }

    override fun onTransitionEnd(transition: Transition2) {
        onEnd.invoke()
        if (animator.isRunning) {
            animator.cancel()
        }
    }
}
