package preset

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.log2.Logger2
import seslcompat.SeslOnMultiSelectedListener

/**
 * The pen (stylus drag) multi-selection of DragSelectHelper's list: every item the pen passes
 * toggles once per gesture, and the end of the gesture reports the last item selected (-1 when
 * none) the same way the long-press drag does.
 */
class AffectedTypesCallback(private val helper: DragSelectHelper) : SeslOnMultiSelectedListener {

    override fun onMultiSelectStart(startX: Int, startY: Int) {
        helper.pendingPositions.clear()
    }

    override fun onMultiSelected(view: RecyclerView, child: View, position: Int, id: Long) {
        val positions = helper.pendingPositions
        // A position is toggled only the first time the pen crosses it in one gesture.
        if (positions.contains(position)) return
        positions.add(position)
        val selected = !child.isSelected
        Logger2.logInfo("DragSelectHelper", "pen onMultiSelected position:$position selected:$selected")
        helper.presenter.setItemSelected(position, selected)
    }

    override fun onMultiSelectStop(endX: Int, endY: Int) {
        val positions = helper.pendingPositions
        helper.presenter.onDragSelectionEnded(if (positions.isEmpty()) -1 else positions[positions.size - 1])
        positions.clear()
    }
}
