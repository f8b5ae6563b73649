/*
 * Sets a RecyclerView to one fixed alpha and passes one fixed value to
 * LayoutParamsUtils.setLayoutHeight once its animator stops, whether the animation ends or is
 * cancelled.
 */
package app.list.category

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils

class AlphaResetAnimatorListener(
    val recyclerView: RecyclerView,
    val alpha: Float,
    val offset: Int
) : AnimatorListenerAdapter() {
    /**
     * Cancel applies the same values as end, so an interrupted animation still leaves the list at
     * its target alpha and height. Android also calls onAnimationEnd after a cancel, so the values
     * are written twice, with the same result.
     */
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        recyclerView.alpha = alpha
        LayoutParamsUtils.setLayoutHeight(recyclerView, offset)
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        recyclerView.alpha = alpha
        LayoutParamsUtils.setLayoutHeight(recyclerView, offset)
    }
}
