/*
 * Handles long-press drag selection on the preset list through helper.selectedList. When a drag
 * starts, the list is seeded with the position under the touch. Each newly crossed item is added
 * and selected; crossing an item already in the list deselects and drops it along with every later
 * entry. When the drag ends, the last position is reported to the presenter and the list is
 * emptied.
 */
package preset

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import seslcompat.SeslLongPressMultiSelectionListener
import app.log2.Logger2
import app.reminder.dispatch2.LogHelper

class DragSelectItemListener(private val helper: DragSelectHelper) : SeslLongPressMultiSelectionListener {

    override fun onItemSelected(recyclerView: RecyclerView, selectedView: View, pos: Int) {
        val presenter2 = helper.presenter
        val list = helper.selectedList
        // With selectedList [2,3,4,5], dragging back onto 4 gives index 2, so 4 and 5 are
        // deselected and the list becomes [2,3].
        val index = list.indexOf(pos)
        Logger2.logInfo("DragSelectHelper", "long onMultiSelected position:" + pos + " index:" + index + " " + list)
        if (index > -1) {
            val subList = list.subList(index, list.size)
            val iterator = subList.iterator()
            while (iterator.hasNext()) {
                presenter2.setItemSelected(iterator.next(), false)
            }
            // subList is a view into list, so its items are copied before removeAll runs on the
            // backing list.
            list.removeAll(subList.toList())
        } else {
            list.add(pos)
            presenter2.setItemSelected(pos, true)
        }
    }

    override fun onLongPressMultiSelectionEnded(x: Int, y: Int) {
        val presenter2 = helper.presenter
        val list = helper.selectedList
        Logger2.logInfo("DragSelectHelper", "onLongPressMultiSelectionEnded $x $y selectedList:$list")
        // -1 is reported when nothing was selected during the drag.
        presenter2.onDragSelectionEnded(if (list.isEmpty()) -1 else (list[list.size - 1]))
        list.clear()
    }

    override fun onLongPressMultiSelectionStarted(x: Int, y: Int) {
        LogHelper.logWithValues("onLongPressMultiSelectionStarted ", " ", "DragSelectHelper", x, y)
        val list = helper.selectedList
        list.clear()
        // findPositionAt returns -1 when no child is under or near the point, and then the drag
        // starts with an empty list. The start position is only recorded here; setItemSelected is
        // not called for it.
        val find = DragSelectHelper.Companion.findPositionAt(helper, x, y)
        if (find > -1) {
            list.add(find)
        }
        helper.pendingPositions.clear()
    }
}
