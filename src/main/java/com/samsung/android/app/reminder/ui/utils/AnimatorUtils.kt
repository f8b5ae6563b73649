/*
 * Builds float property animators for a view and combines them into a scale animation.
 * createScaleAnimatorSet calls createObjectAnimator once for SCALE_X and once for SCALE_Y with the
 * same range, duration and interpolator, then plays both together so the view scales evenly.
 */
package com.samsung.android.app.reminder.ui.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import android.view.animation.BaseInterpolator
import android.view.animation.PathInterpolator
import java.util.ArrayList

internal fun createObjectAnimator(
    view: View,
    property: Property<View, Float>,
    from: Float,
    to: Float,
    duration: Long,
    interpolator: BaseInterpolator?
): ObjectAnimator {
    // A null interpolator is passed through unchanged, which gives an ObjectAnimator linear
    // timing.
    val animator = ObjectAnimator.ofFloat(view, property, from, to)
    animator.setDuration(duration)
    animator.setInterpolator(interpolator)
    return animator
}

internal fun createScaleAnimatorSet(
    view: View,
    from: Float,
    to: Float,
    duration: Long,
    interpolator: PathInterpolator?
): AnimatorSet {
    val animators: MutableList<Animator> = ArrayList<Animator>()
    animators.add(
        createObjectAnimator(
            view,
            View.SCALE_X,
            from,
            to,
            duration,
            interpolator
        )
    )
    animators.add(
        createObjectAnimator(
            view,
            View.SCALE_Y,
            from,
            to,
            duration,
            interpolator
        )
    )
    val result = AnimatorSet()
    // playTogether starts both axes at once, so scaling from 0.8 to 1 moves X and Y through the
    // same values on every frame.
    result.playTogether(animators)
    return result
}
