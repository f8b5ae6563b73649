/*
 * Adds space between grid cells so the columns fill a given width: the width left over after all
 * boxes gives one per-cell amount, which the column offsets share out.
 */
package app.repeat.holder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.State

class GridSpacingDecoration(private val spanCount: Int, boxWidth: Int, itemWidth: Int) : ItemDecoration() {
    /**
     * Example: itemWidth 600, boxWidth 120 and 4 columns leave 120 spare, so spacingWidth is 120 /
     * 6 = 20.
     */
    private val spacingWidth: Int = (itemWidth - boxWidth * spanCount) / ((spanCount - 1) * 2)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        val position: Int = parent.getChildAdapterPosition(view)
        val column: Int = position % spanCount
        // Spread the spacing evenly across the columns
        outRect.left = column * spacingWidth / spanCount
        // With spacingWidth 20 and 4 columns, the left/right offsets are 0/15, 5/10, 10/5 and
        // 15/0, so each gap between neighbours sums to 20.
        outRect.right = spacingWidth - (column + 1) * spacingWidth / spanCount
    }
}
