/*
 * Recomputes the bottom spacing of the preset list when run, so the footer clears the floating
 * quick-add area and, on the cover display only, the system bottom inset as well. The total goes
 * into the adapter's bottomPadding, which is used for footers bound later, and is also patched
 * straight into the footer if it is laid out now. Then the fragment refreshes accessibility
 * traversal and the list's floating-bottom visibility.
 */
package preset

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.DeviceChecker
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils

class BottomMarginUpdater(private val fragment: CustomPresetFragment) : Runnable {

    override fun run() {
        val fragment = fragment
        val dimensionPixelOffset: Int = fragment.resources
            .getDimensionPixelOffset(R.dimen.quick_add_floating_bottom_margin)
        // Stays 0 off the cover display, so only the dimension offset applies there.
        var systemBottom = 0
        if (DeviceChecker.isOnCoverDisplay(fragment.requireContext())) {
            systemBottom = ActivityUiUtils.getSystemInsets(fragment.requireActivity()).bottom
        }
        val contentBottomMargin = dimensionPixelOffset + systemBottom
        val adapter: PresetAdapter? = fragment.adapter
        if (adapter != null) {
            adapter.bottomPadding = contentBottomMargin
            val rv: RecyclerView? = fragment.recyclerView
            val holder =
                rv?.findViewHolderForAdapterPosition(adapter.presetCount + fragment.firstPosition)
            if (holder is AddPresetViewHolder) {
                val container: View = holder.container
                val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = (holder.context.resources.getDimensionPixelOffset(
                    R.dimen.condition_preset_item_margin_top_bottom
                ) + contentBottomMargin)
                container.layoutParams = layoutParams
            }
        }
        fragment.updateAccessibilityTraversal()
        fragment.recyclerView?.updateFloatingBottomVisibility()
    }
}
