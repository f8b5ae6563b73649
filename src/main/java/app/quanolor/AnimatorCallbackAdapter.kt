/*
 * Posts animator end and cancel events to the handler, each wrapping its action in a DispatchTask
 * with 0, so the actions run from the handler's queue rather than inside the callback.
 */
package app.quanolor

import android.animation.Animator
import android.os.Handler

class AnimatorCallbackAdapter(
    val handler: Handler,
    val endAction: Runnable,
    val cancelAction: Runnable,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        this.handler.post(DispatchTask(this.cancelAction, 0))
    }

    override fun onAnimationEnd(animation: Animator) {
        this.handler.post(DispatchTask(this.endAction, 0))
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        // Start posts only a NoOpTask, and repeat posts nothing.
        this.handler.post(NoOpTask())
    }
}
