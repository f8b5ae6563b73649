/*
 * At the start of a mode-change animation, sets the controller's mode to 1 if progress is exactly
 * 1.0, otherwise to 2, always passing false. All other events are ignored.
 */
package app.scroll

import android.animation.Animator

class ModeChangeAnimListener(private val controller: FloatingAnimationController) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        controller.setMode(if (controller.progress == 1.0f) 1 else 2, false)
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
