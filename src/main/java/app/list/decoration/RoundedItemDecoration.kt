/*
 * Draws rounded corners over the list after its items are drawn, inset on each side by the owning
 * fragment's horizontal padding.
 */
package app.list.decoration

import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class RoundedItemDecoration(
    val fragment: RoundedListFragment
) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        val bounds = Rect(
            fragment.horizontalPadding,
            0,
            recyclerView.width - fragment.horizontalPadding,
            recyclerView.height
        )
        // Nothing is drawn until the fragment has created its corner.
        fragment.listRoundedCorner?.let {
            it.roundedCornerBounds.set(bounds)
            it.drawRoundedCorner(canvas)
        }
    }
}
