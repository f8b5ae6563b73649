/*
 * Runs after the items are drawn, so the corners are painted on top of the first and last children
 * of the current layout.
 */
package preset

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.State

/**
 * Draws the fragment's top and bottom edge decorations on the first and last items when they are visible.
 */
class PresetEdgeDecoration(val fragment: CustomPresetFragment) : ItemDecoration() {
    override fun onDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        state: State
    ) {
        val childCount = recyclerView.childCount
        // A list showing one child or none gets no corners at all.
        if (childCount <= 1) return

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // If the layout manager is not a LinearLayoutManager, both positions and the count default
        // to 0. The top corner is then still drawn, and the bottom check compares 0 with -1 and
        // fails.
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        val itemCount = layoutManager?.getItemCount() ?: 0

        if (firstVisibleItemPosition == 0) {
            fragment.topEdgeDecoration?.drawRoundedCorner(recyclerView.getChildAt(0), c)
        }

        if (lastVisibleItemPosition == itemCount - 1) {
            fragment.bottomEdgeDecoration?.drawRoundedCorner(recyclerView.getChildAt(childCount - 1), c)
        }
    }
}
