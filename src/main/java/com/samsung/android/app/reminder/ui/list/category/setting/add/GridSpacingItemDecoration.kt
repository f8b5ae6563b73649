/*
 * Sets grid item offsets: totalWidth is split across columns, and spacing is added above every row
 * except the first.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
    var spacing = 0
    var spanCount = 1
    var totalWidth = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With spanCount 4 and totalWidth 40, column 1 gets left 10 and right 20; every column's
        // left plus right comes to 30, so cells stay equal.
        outRect.left = totalWidth * column / spanCount
        outRect.right = totalWidth - totalWidth * (column + 1) / spanCount
        if (position / spanCount > 0) {
            outRect.top = spacing
        }
    }
}
