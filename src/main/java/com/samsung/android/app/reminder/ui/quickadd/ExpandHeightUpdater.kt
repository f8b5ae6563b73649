/*
 * Grows the holder's view height from zero toward targetHeight on every animator frame, truncating
 * to an int, then requests a layout. For example, 300 at fraction 0.5 gives 150.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator

class ExpandHeightUpdater(
    private val targetHeight: Int,
    private val holder: ExpandableViewHolder
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val fraction = valueAnimator.animatedFraction
        val newHeight = (targetHeight * fraction).toInt()

        holder.view.layoutParams?.apply {
            height = newHeight
        }
        holder.view.requestLayout()
    }
}
