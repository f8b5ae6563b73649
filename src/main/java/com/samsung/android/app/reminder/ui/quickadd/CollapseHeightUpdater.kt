/*
 * Shrinks the holder's view height from startHeight to zero on every animator frame, then requests
 * a layout. For example, 300 at fraction 0.25 gives 300 - 75 = 225.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator

class CollapseHeightUpdater(
    private val startHeight: Int,
    private val holder: ExpandableViewHolder
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val fraction = valueAnimator.animatedFraction
        val newHeight = startHeight - (startHeight * fraction).toInt()

        holder.view.layoutParams?.apply {
            height = newHeight
        }
        holder.view.requestLayout()
    }
}
