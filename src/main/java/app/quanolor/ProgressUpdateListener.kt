/*
 * Hands each update from the animator, plus the fixed start and end values, to the owner's
 * applyRange.
 */
package app.quanolor

import android.animation.ValueAnimator

class ProgressUpdateListener(
    val owner: AnimatedEffectHost,
    val startValue: Float,
    val endValue: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        this.owner.applyRange(startValue, endValue, animator)
    }
}
