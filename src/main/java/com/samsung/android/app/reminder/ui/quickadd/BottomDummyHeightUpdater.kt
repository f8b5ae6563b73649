/*
 * Applies each animated integer from a ValueAnimator as the height of the fragment's bottom dummy
 * view, hiding the view at 0 and showing it otherwise.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator
import android.view.View

class BottomDummyHeightUpdater(val fragment: QuickAddBottomSheetFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val intValue = valueAnimator.animatedValue as Int
        fragment.bottomDummyView.layoutParams.height = intValue
        fragment.bottomDummyView.visibility = if (intValue > 0) View.VISIBLE else View.GONE
        fragment.bottomDummyView.requestLayout()
    }
}
