/*
 * Animates a view's scaleX and scaleY between the values captured before and after a scene change,
 * running both axes together in one AnimatorSet.
 */
package app.list.category

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup

class ScaleTransition : Transition() {

    /**
     * The same keys are written at both ends so that createAnimator can pair them.
     */
    override fun captureStartValues(values: TransitionValues) {
        values.values["custom:scale:scaleX"] = values.view.scaleX
        values.values["custom:scale:scaleY"] = values.view.scaleY
    }

    override fun captureEndValues(values: TransitionValues) {
        values.values["custom:scale:scaleX"] = values.view.scaleX
        values.values["custom:scale:scaleY"] = values.view.scaleY
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // A view present in only one scene gets no animator.
        if (startValues == null || endValues == null) return null
        val view = endValues.view

        // A missing or non-Float value falls back to 1, the unscaled size.
        val startScaleX = startValues.values["custom:scale:scaleX"] as? Float ?: 1f
        val endScaleX = endValues.values["custom:scale:scaleX"] as? Float ?: 1f
        val startScaleY = startValues.values["custom:scale:scaleY"] as? Float ?: 1f
        val endScaleY = endValues.values["custom:scale:scaleY"] as? Float ?: 1f

        val animatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, startScaleX, endScaleX)
        val animatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, startScaleY, endScaleY)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorY)
        return animatorSet
    }
}
