/*
 * Turns long-press drag selection on the grid into checkbox clicks, so the normal check listener
 * updates the selection. Each cell the drag selects is clicked, and so is the cell under the
 * release point.
 */
package app.repeat.holder

import seslcompat.seslFindNearChildViewUnder
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import seslcompat.SeslLongPressMultiSelectionListener

class MultiSelectionListener(private val adapter: DayGridView) : SeslLongPressMultiSelectionListener {

    override fun onItemSelected(view: RecyclerView, child: View, position: Int) {
        // Cells are tagged with their 1-based day, so the 0-based position received here is looked
        // up as the tag plus one.
        adapter.binding.recyclerView.findViewWithTag<CheckBox>(position + 1)?.performClick()
    }

    /**
     * No work is needed at the start; clicks happen only for selected items and at the end.
     */
    override fun onLongPressMultiSelectionStarted(x: Int, y: Int) = Unit

    override fun onLongPressMultiSelectionEnded(x: Int, y: Int) {
        // Tries the exact child under the release point first, then the nearest child. If neither
        // is found, position stays -1, the lookup is for tag 0, and the safe call skips the click
        // when no view has it.
        var position: Int = adapter.binding.recyclerView.findChildViewUnder(x.toFloat(), y.toFloat())
            ?.let { adapter.binding.recyclerView.getChildLayoutPosition(it) } ?: -1
        if (position == -1) {
            position = adapter.binding.recyclerView.seslFindNearChildViewUnder(x.toFloat(), y.toFloat())
                ?.let { adapter.binding.recyclerView.getChildLayoutPosition(it) } ?: -1
        }
        adapter.binding.recyclerView.findViewWithTag<CheckBox>(position + 1)?.performClick()
    }
}
