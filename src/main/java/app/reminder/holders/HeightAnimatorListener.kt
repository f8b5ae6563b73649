/*
 * Applies each integer frame of a value animator to the view's layout height.
 */
package app.reminder.holders

import android.animation.ValueAnimator
import android.view.View
import app.ui.animation.AnimationState

class HeightAnimatorListener(
    val state: AnimationState,
    val view: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as? Int)?.let { animatedValue ->
            view.layoutParams?.let { params ->
                params.height = animatedValue
                // Reassigning the layout params makes the view request a new layout; changing the
                // height field alone would not.
                view.layoutParams = params
            }
        }
    }
}
