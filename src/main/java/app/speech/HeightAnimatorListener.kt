/*
 * Applies each animated integer value as a view's layout height.
 */
package app.speech

import android.animation.ValueAnimator
import android.view.View

class HeightAnimatorListener(val view: View) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator must produce Int values, because any other type fails the cast. Reassigning
     * layoutParams makes the view lay out again at the new height.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.height = animatedValue
        view.layoutParams = layoutParams
        view.postInvalidateOnAnimation()
    }
}
