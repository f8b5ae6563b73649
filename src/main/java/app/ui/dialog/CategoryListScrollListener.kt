/*
 * On every scroll event, this decides whether the list's floating bottom toolbar should be shown
 * and reports the result through floatingBottomListener. It reports false only when the last
 * adapter item is the last visible position and its bottom edge passes a pixel test against the
 * toolbar height. Every other case reports true, including a missing adapter or a non-linear
 * layout manager that ends the method early.
 */
package app.ui.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import app.category.viewholder.CategoryPlaceholderViewHolder
import app.list.category.TryTheseOutViewHolder
import app.log2.DisplayUtils
import com.samsung.android.app.reminder.ui.common.view.CategoryListRecyclerView

class CategoryListScrollListener(val categoryListView: CategoryListRecyclerView) : OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager: LinearLayoutManager = categoryListView.layoutManager as LinearLayoutManager? ?: return
        // findLastVisibleItemPosition also counts partly visible items, so the pixel test below is
        // what decides full visibility.
        val lastFullyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (categoryListView.adapter != null) {
            val adapterPosition = categoryListView.adapter!!.itemCount - 1
            if (lastFullyVisibleItemPosition == adapterPosition) {
                val viewHolder = categoryListView.findViewHolderForAdapterPosition(lastFullyVisibleItemPosition)
                // If no view holder is bound at that position, the item counts as fully visible
                // and the toolbar is hidden.
                var isLastItemFullyVisible = true
                if (viewHolder != null) {
                    val position = IntArray(2)
                    viewHolder.itemView.getLocationOnScreen(position)
                    val listArgument = categoryListView.floatingBottomListener?.getFloatingToolbarHeight() ?: 0
                    val tryTheseOutOffset = if (viewHolder is TryTheseOutViewHolder) DisplayUtils.dpToPx(10) else 0
                    var itemHeight = viewHolder.itemView.measuredHeight
                    if (viewHolder is CategoryPlaceholderViewHolder) itemHeight = 0

                    // Example: toolbar height 200, item top at 120, height 100, bottom padding 20.
                    // That gives 120 + 100 - 20 = 200, and 200 >= 200, so the toolbar hides.
                    // Placeholder holders count as height 0, and TryTheseOut holders subtract 10dp
                    // more.
                    isLastItemFullyVisible = listArgument >= position[1] + itemHeight - viewHolder.itemView.paddingBottom - tryTheseOutOffset
                }
                if (isLastItemFullyVisible) {
                    categoryListView.floatingBottomListener?.onToolbarVisibilityChanged(false)
                    return
                } else {
                    categoryListView.floatingBottomListener?.onToolbarVisibilityChanged(true)
                    return
                }
            }
        }
        // Reached when there is no adapter or the last adapter item is not the last visible
        // position.
        categoryListView.floatingBottomListener?.onToolbarVisibilityChanged(true)
    }
}
