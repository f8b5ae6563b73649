package app.ui.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

/**
 * The height animation of one view holder: the running animator (null when none runs), whether a
 * view may be animated now, and how the animator from one height to another is made.
 */
class AnimationState {
    var animator: Animator? = null

    /** A view animates only once it is attached and laid out; otherwise it jumps to the target. */
    val canAnimate: (View) -> Any = { view -> view.isAttachedToWindow && view.isLaidOut }

    /** An int animator from the current height to the target height. */
    val animatorFactory: (Int, Int) -> Any = { from, to -> ValueAnimator.ofInt(from, to) }
}
