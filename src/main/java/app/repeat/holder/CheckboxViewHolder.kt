/*
 * Holds one cell of the day or month grid and sizes it once, at construction. A frequency of 4
 * takes the monthly dimension set for the checkbox's square size and the row's bottom margin; any
 * other value takes the default set. The checkbox text is also capped at 39 pixels.
 */
package app.repeat.holder

import com.samsung.android.app.reminder.R

import android.util.TypedValue
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.calendar.binding.OptionRowBinding
import kotlin.math.min

class CheckboxViewHolder(val binding: OptionRowBinding, frequency: Int) : ViewHolder(binding.root) {

    init {
        binding.run {
            (checkBox.layoutParams as FrameLayout.LayoutParams).apply {
                val size = binding.root.context.resources.getDimensionPixelSize(
                    if (frequency == 4) R.dimen.repeat_activity_daygrid_size_monthly else R.dimen.repeat_activity_daygrid_size
                )
                width = size
                height = size
            }
            (container.layoutParams as GridLayoutManager.LayoutParams).apply {
                val bottomMargin = if (frequency == 4) R.dimen.repeat_activity_daygrid_margin_bottom_at_monthly else R.dimen.repeat_activity_daygrid_margin_bottom
                this.bottomMargin = binding.root.context.resources.getDimensionPixelSize(bottomMargin)
            }
            // textSize is already in pixels, so COMPLEX_UNIT_PX keeps the value unscaled; for
            // example 45px becomes 39, while 30px stays 30.
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, min(checkBox.textSize.toDouble(), 39.0).toFloat())
        }
    }
}
