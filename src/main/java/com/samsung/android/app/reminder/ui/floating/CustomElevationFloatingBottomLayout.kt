/*
 * Provides a floating bottom container whose elevation is animated between two dimension resources
 * and whose bottom offset counts extra visible children. animateElevation builds a 150 ms linear
 * animator that hands each value to an ElevationAnimatorListener bound to this view. The one live
 * animator is kept in elevationAnimator and is cleared before each new run and when the view
 * leaves the window.
 */
package com.samsung.android.app.reminder.ui.floating

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.children
import app.floating.ElevationAnimatorListener
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout
import com.samsung.android.app.reminder.R

class CustomElevationFloatingBottomLayout(context: Context, attrs: AttributeSet?) :
    FloatingBottomLayout(context, attrs) {

    var elevationAnimator: ValueAnimator? = null
    /**
     * Clamps where animateElevation starts and is read nowhere else. With max 8, min 3 and base 3,
     * fading in starts at 8 and fading out starts at 3.
     */
    var baseElevation = context.resources.getDimension(R.dimen.scrollable_activity_round_corner_dim_small)

    override fun getVersion(): String = "[sesl9-material:1.0.30]"

    override fun getPrefix(): String = ""

    override fun getBlurTargetView(): View? = null

    override fun onDetachedFromWindow() {
        clearAnimator()
        super.onDetachedFromWindow()
    }

    /**
     * Update listeners are removed before cancelling, so the old animator no longer pushes values
     * into this view.
     */
    fun clearAnimator() {
        elevationAnimator?.removeAllUpdateListeners()
        elevationAnimator?.cancel()
        elevationAnimator = null
    }

    /**
     * Example: baseOffset 16, bottom margin 8 and height 120 give 144 when a later child is
     * visible with nonzero height, else 24. Without margin params the margin counts as 0.
     */
    fun getBottomOffset(baseOffset: Int): Int {
        val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
        val baseBottomMargin = marginLayoutParams?.bottomMargin ?: 0
        val childBottomMargin = baseOffset + baseBottomMargin

        if (childCount > 1) {
            // any shown child after the first one adds this layout's height
            val hasVisibleChildAtIndex = children.drop(1).any {
                it.visibility == View.VISIBLE && it.height > 0
            }
            if (hasVisibleChildAtIndex) {
                return height + childBottomMargin
            }
        }
        return childBottomMargin
    }

    fun animateElevation(fadeIn: Boolean) {
        val maxElevation = context.resources.getDimension(R.dimen.scrollable_activity_round_corner_dim)
        val minElevation = context.resources.getDimension(R.dimen.scrollable_activity_round_corner_dim_small)
        val startValue = if (fadeIn) maxOf(maxElevation, baseElevation) else minOf(minElevation, baseElevation)
        val endValue = if (fadeIn) minElevation else maxElevation

        // Clearing first keeps a single animator driving the elevation.
        clearAnimator()
        elevationAnimator = ValueAnimator.ofObject(FloatEvaluator(), startValue, endValue).apply {
            interpolator = LinearInterpolator()
            duration = 150L
            addUpdateListener(ElevationAnimatorListener(this@CustomElevationFloatingBottomLayout))
            start()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
