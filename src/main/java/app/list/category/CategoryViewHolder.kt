/*
 * Base list row that hosts a nested grid of ElevatedCardViewHolder cards. It switches the grid and
 * its attached cards between a dimmed, disabled look and a full, enabled one. initViews finds the
 * nested ListCategoryRecyclerView, pads it and sets up its grid. updateSpanCount can be called
 * again later to rebuild the layout manager when the window size class changes. The start and end
 * margins are each taken from the callback, depending on FeatureUtils2.updateTabletState.
 */
package app.list.category

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.list.viewholders.ListCategoryRecyclerView
import androidx.recyclerview.widget.RecyclerView

abstract class CategoryViewHolder(parent: ViewGroup, layoutResId: Int, callback: ListActionCallback) : ListItemViewHolder(parent, layoutResId, callback), CheckableItem {

    /**
     * Stays null until initViews runs, or when the layout lacks the view. Every method here skips
     * its work when it is null.
     */
    var recyclerView: ListCategoryRecyclerView? = null
    var padding: Int = 0
    /**
     * Starts at 0, so the first updateSpanCount call builds a layout manager unless the size class
     * it reads is also 0.
     */
    var spanCount: Int = 0

    override fun initViews() {
        // Half of the dimension is applied on all four sides of the grid.
        padding = itemView.resources.getDimensionPixelOffset(2131166137) / 2
        recyclerView = (itemView.findViewById<View>(2131363307) as ListCategoryRecyclerView?)?.apply {
            // Nested-scroll dispatch is turned off so the inner grid does not coordinate its
            // scrolling with the parent list.
            isNestedScrollingEnabled = false
            setPadding(padding, padding, padding, padding)
        }
        updateSpanCount()
    }

    /**
     * Ignores its argument. It always dims the grid to 0.6 and disables it, then makes each
     * currently attached card unclickable, unfocusable and disabled. Cards bound after this call
     * are not touched here.
     */
    final override fun setHighlighted(highlighted: Boolean) {
        recyclerView?.apply {
            alpha = 0.6f
            isEnabled = false
        }
        recyclerView?.let { rv ->
            for (i in 0 until rv.childCount) {
                rv.getChildViewHolder(rv.getChildAt(i))?.let { holder ->
                    if (holder is ElevatedCardViewHolder) {
                        holder.itemView.apply {
                            isClickable = false
                            isFocusable = false
                            isEnabled = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Reverses setHighlighted: full alpha, the grid enabled, and each attached card clickable,
     * focusable and enabled again. The argument is not read.
     */
    final override fun setSelectable(selectable: Boolean) {
        recyclerView?.apply {
            alpha = 1.0f
            isEnabled = true
        }
        recyclerView?.let { rv ->
            for (i in 0 until rv.childCount) {
                rv.getChildViewHolder(rv.getChildAt(i))?.let { holder ->
                    if (holder is ElevatedCardViewHolder) {
                        holder.itemView.apply {
                            isClickable = true
                            isFocusable = true
                            isEnabled = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls block once for each attached child whose holder is an ElevatedCardViewHolder, in child
     * order. The block's return value is discarded.
     */
    fun forEachCardHolder(block: Function1<RecyclerView.ViewHolder, Void?>) {
        recyclerView?.let { rv ->
            for (i in 0 until rv.childCount) {
                rv.getChildViewHolder(rv.getChildAt(i))?.let { holder ->
                    if (holder is ElevatedCardViewHolder) {
                        block.invoke(holder)
                    }
                }
            }
        }
    }

    /**
     * Uses the window size class value directly as the column count, so a result of 2 gives a
     * two-column grid.
     */
    fun updateSpanCount() {
        val newSpanCount = LayoutParamsUtils.getWindowSizeClass(itemView.context)
        // An unchanged value returns early so the layout manager is not replaced, since replacing
        // it makes the grid lay out from scratch.
        if (newSpanCount == spanCount) return

        spanCount = newSpanCount
        recyclerView?.apply {
            layoutManager = GridLayoutManager(itemView.context, spanCount)
        }
    }

    /**
     * Both margin getters check FeatureUtils2.updateTabletState first, then return one of two
     * callback values based on its result.
     */
    final override fun getDefaultEndMargin(): Int {
        return if (FeatureUtils2.updateTabletState(itemView.context)) {
            callback.getBindingPosition()
        } else {
            callback.getDefaultMarginDpBase()
        }
    }

    final override fun getDefaultStartMargin(): Int {
        return if (FeatureUtils2.updateTabletState(itemView.context)) {
            callback.getDefaultMarginDpAlt2()
        } else {
            callback.getDefaultMarginDpAlt()
        }
    }
}
