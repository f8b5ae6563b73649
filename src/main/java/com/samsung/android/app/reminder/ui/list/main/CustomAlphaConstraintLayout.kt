/*
 * A ConstraintLayout that fades itself in or out over 300 ms with a single animator.
 * setVisibleAndAlpha ends any fade still running, so that fade's end listeners run first. It then
 * builds a new animator from the current alpha toward 1 or 0 and gives this layout to the update
 * listener and the show or hide end listener. Detaching cancels the animator and drops it, so no
 * animator outlives the view.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.max
import kotlin.math.min

class CustomAlphaConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var alphaAnimator: ValueAnimator? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        alphaAnimator?.cancel()
        alphaAnimator = null
    }

    fun setVisibleAndAlpha(isVisible: Boolean) {
        alphaAnimator?.let {
            it.end()
            alphaAnimator = null
        }

        if (isVisible) {
            // The start is clamped into the fade's range. For example, alpha 0.4 fades 0.4 to 1,
            // and a negative alpha starts at 0.
            alphaAnimator = ValueAnimator.ofObject(FloatEvaluator(), max(0.0, alpha.toDouble()), 1f)
            alphaAnimator?.duration = 300
            alphaAnimator?.interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
            alphaAnimator?.addUpdateListener(AlphaUpdateListener(this))
            alphaAnimator?.addListener(ShowAnimatorListener(this))
        } else {
            // min keeps the fade-out start at most 1, so an alpha above 1 still fades from 1 to 0.
            alphaAnimator = ValueAnimator.ofObject(FloatEvaluator(), min(1.0, alpha.toDouble()), 0f)
            alphaAnimator?.duration = 300
            alphaAnimator?.interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
            alphaAnimator?.addUpdateListener(AlphaUpdateListenerDup(this))
            alphaAnimator?.addListener(HideAnimatorListener(this))
        }
        alphaAnimator?.start()
    }
}
