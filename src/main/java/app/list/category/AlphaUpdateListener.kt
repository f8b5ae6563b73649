/*
 * On each animator frame, turns the animated Int into both an alpha and a layout height for a
 * RecyclerView, so the list fades in step with how far it has grown.
 */
package app.list.category

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils

class AlphaUpdateListener(
    val recyclerView: RecyclerView,
    val alphaMax: Float,
    val maxValue: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, such as one made with ValueAnimator.ofInt, or this
        // cast throws.
        val value = animation.animatedValue as Int
        // Example: value 150, maxValue 300 and alphaMax 0.8 give an alpha of 0.4. maxValue must
        // not be 0.
        val alpha = (value.toFloat() / maxValue) * alphaMax
        recyclerView.alpha = alpha
        LayoutParamsUtils.setLayoutHeight(recyclerView, value)
    }
}
