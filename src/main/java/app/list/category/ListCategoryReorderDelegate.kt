/*
 * Lets the user drag and reorder categories inside the grid and persists the result.
 * ItemTouchHelper reports through ReorderItemCallback into this listener. isDropAllowed filters
 * targets, and onMoved reorders the adapter during the drag. onDropped renumbers the affected
 * categories and reports the move through moveCallback. Adapter changes are posted when the
 * RecyclerView is computing a layout, because RecyclerView rejects adapter notifications made at
 * that moment.
 */
package app.list.category

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.log2.AppLogger
import app.reminder.dispatch2.LogHelper
import com.samsung.android.app.reminder.ui.list.main.ReorderItemCallback
import com.samsung.android.app.reminder.ui.list.main.ReorderListener

internal class ListCategoryReorderDelegate(
    val host: ItemGetter,
    @JvmField
    val adapterProvider: AdapterGetter,
    @JvmField
    val categoryProvider: HeaderGetter,
    val itemTypeChecker: ZeroChecker,
    val moveCallback: CategoryMoveCallback,
    val dragStateCallback: SwitchChangeHandler,
    val selectionCallback: SelectionCallback,
    val bindCallback: CategoryUpdateAction
) : ReorderListener {

    val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(ReorderItemCallback(this))
    var dragging: Boolean = false
    /**
     * -1 means no pending target. A drop whose target equals this value is ignored.
     */
    var pendingPosition: Int = -1
    /** Set once itemTouchHelper is attached to the grid (the holders attach it lazily, once). */
    var isTouchHelperAttached: Boolean = false

    /**
     * A drop needs a target and at least two categories.
     */
    override fun isDropAllowed(from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder?): Boolean {
        if (to == null || categoryProvider.viewHolder.categoryList.size() <= 1) {
            return false
        }

        val fromPos = from.getBindingAdapterPosition()
        val toPos = to.getBindingAdapterPosition()
        val adapter = adapterProvider() as RecyclerView.Adapter<*>
        val itemCount = adapter.getItemCount()

        // Both positions must lie within 0 to itemCount - 1, so a holder that is no longer bound
        // (-1) or a stale position is refused.
        return if (fromPos > -1 && toPos > -1 && fromPos < itemCount && toPos < itemCount) {
            val fromType = adapter.getItemViewType(fromPos)
            val toType = adapter.getItemViewType(toPos)
            // Only item types accepted by itemTypeChecker may swap. A drag from or onto any other
            // row type is refused.
            if (itemTypeChecker(fromType) as Boolean && itemTypeChecker(toType) as Boolean) true else false
        } else {
            false
        }
    }

    /**
     * When a drag ends, nested scrolling is turned off on the grid. The state is forwarded on both
     * start and end.
     */
    override fun onDragStateChanged(isDragging: Boolean) {
        if (!isDragging) {
            val rv = host.viewHolder.recyclerView
            rv?.setNestedScrollingEnabled(false)
        }
        dragStateCallback(isDragging)
    }

    // Up, down, left and right
    override fun getDragDirections(): Int = 15

    override fun onAutoScroll(direction: Int) {
        selectionCallback(direction)
    }

    override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
        bindCallback(viewHolder)
    }

    override fun onMoved(viewHolder: RecyclerView.ViewHolder, fromPosition: Int, toPosition: Int) {
        val ctx = host.viewHolder
        AppLogger.logInfo("ListCategoryReorderDelegate", "onItemMoved $fromPosition $toPosition")
        val task = MoveItemTask(fromPosition, toPosition, this)
        val rv = ctx.recyclerView
        if (rv != null) {
            // During layout the move is posted to run after the pass. Otherwise it runs
            // immediately. With no RecyclerView, nothing is moved.
            if (rv.isComputingLayout()) rv.post(task) else task.run()
        }
    }

    override fun onDropped(fromPosition: Int, toPosition: Int) {
        val ctx = host.viewHolder
        LogHelper.logWithValues("onUpdateReorder ", " ", "ListCategoryReorderDelegate", fromPosition, toPosition)

        // A -1 on either side means the drop has no valid slot, so only the item change task runs,
        // using the same post-or-run rule.
        if (fromPosition == -1 || toPosition == -1) {
            val task = ItemChangeNotifier(fromPosition, toPosition, this)
            val rv = ctx.recyclerView
            if (rv != null) {
                if (rv.isComputingLayout()) rv.post(task) else task.run()
            }
            return
        }

        if (pendingPosition == toPosition) return

        val categories = categoryProvider.viewHolder.categoryList
        val itemAtFrom = categories.getSpaceCategory(fromPosition)
        val itemAtTo = categories.getSpaceCategory(toPosition).index

        // These reads happen before the renumbering loop, so they carry the old indices. For
        // example, from 5 to 2 takes the index of the item at position 3, and from 2 to 5 takes
        // the one at position 4.
        val targetIndex = when {
            fromPosition > toPosition -> categories.getSpaceCategory(toPosition + 1).index
            fromPosition < toPosition -> categories.getSpaceCategory(toPosition - 1).index
            else -> categories.getSpaceCategory(toPosition).index
        }

        // Each category between the two positions, inclusive, gets an index equal to its position.
        // For example, from 5 to 2 sets positions 2 to 5 to indices 2, 3, 4, 5.
        val min = Math.min(fromPosition, toPosition)
        val max = Math.max(fromPosition, toPosition)
        var i = min
        while (i <= max) {
            categories.getSpaceCategory(i).index = i.toLong()
            if (i == max) break
            i++
        }

        // The moved category is reported with the old index at its target slot and the neighbour
        // index chosen above.
        moveCallback(itemAtFrom, itemAtTo, targetIndex)

        val rv = ctx.recyclerView
        rv?.setNestedScrollingEnabled(false)
    }
}
