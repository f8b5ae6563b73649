/*
 * Drives drag-to-reorder for the preset list through ItemTouchHelper. onMove swaps adapter items
 * as the drag goes and records the drag's first source and latest target. clearView runs when the
 * drag ends: it clamps the target to the last preset row, reports a single move to the presenter
 * and resets both positions. canDropOver keeps preset rows off add and switch rows, and
 * onChildDraw uses the same check to stop vertical motion toward rows that refuse the drop.
 */
package preset

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import logutil.LogHelper
import app.util4.IntLog
import kotlin.math.min

class PresetDragCallback(val fragment: CustomPresetFragment) : androidx.recyclerview.widget.ItemTouchHelper.Callback() {

    /**
     * -1 means no drag is in progress; both fields cover one whole drag, not a single swap.
     */
    var fromPosition = -1
    var toPosition = -1

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        when (current) {
            is TimePresetViewHolder, is PresetViewHolder -> {
                // Time and regular preset rows may not land on add or switch rows; any other
                // holder type may drop anywhere.
                return (target !is AddPresetViewHolder) && (target !is SwitchViewHolder)
            }
        }
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        LogHelper.logValue(viewHolder.bindingAdapterPosition, "clearView ", "CustomPresetFragment")
        val endPosition = fragment.adapter!!.presetCount - 1 + fragment.firstPosition
        // Clamps to the last preset row: with three presets and firstPosition 1 the end is 3, so a
        // recorded target of 5 becomes 3.
        toPosition = min(toPosition.toDouble(), endPosition.toDouble()).toInt()
        // The adapter data was already moved in onMove; only the presenter is told here, and the
        // positions are reset after every drag.
        if (fromPosition != -1 && toPosition != -1) {
            fragment.presenter!!.moveItem(fromPosition, toPosition)
        }
        toPosition = -1
        fromPosition = -1
        if (viewHolder is PresetViewHolder2) {
            viewHolder.setHighlighted(false)
            val layoutPosition = viewHolder.layoutPosition
            // Only rows other than the last preset get their divider made visible again.
            if (layoutPosition != fragment.adapter!!.presetCount - 1 + fragment.firstPosition) {
                viewHolder.divider.visibility = View.VISIBLE
            }
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (fragment.clickable) {
            // Flag value 3 combines ItemTouchHelper UP and DOWN, so rows drag only vertically, and
            // a holder without an adapter position cannot be dragged. Swipe flags are always 0.
            val movement = if (viewHolder.bindingAdapterPosition > -1) 3 else 0
            androidx.recyclerview.widget.ItemTouchHelper.Callback.makeMovementFlags(movement, 0)
        } else {
            androidx.recyclerview.widget.ItemTouchHelper.Callback.makeMovementFlags(0, 0)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val bindingAdapterPosition = viewHolder.bindingAdapterPosition
        val prevViewHolder = recyclerView.findViewHolderForAdapterPosition(bindingAdapterPosition - 1)
        val nextViewHolder = recyclerView.findViewHolderForAdapterPosition(bindingAdapterPosition + 1)
        val canMoveUp = dY < 0.0f && prevViewHolder != null && canDropOver(recyclerView, viewHolder, prevViewHolder)
        val canMoveDown = dY > 0.0f && nextViewHolder != null && canDropOver(recyclerView, viewHolder, nextViewHolder)
        // dY is passed on only if the neighbour in the drag direction accepts the drop; otherwise
        // the row is drawn with no vertical offset.
        super.onChildDraw(c, recyclerView, viewHolder, dX, if (canMoveUp || canMoveDown) dY else 0.0f, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPos = source.bindingAdapterPosition
        val toPos = target.bindingAdapterPosition

        app.reminder.dispatch2.LogHelper.logWithValues("onMoved ", " : ", "CustomPresetFragment", fromPos, toPos)

        if (this.fromPosition == -1) this.fromPosition = fromPos
        // fromPosition keeps the first swap's source, so a multi-step drag reports its original
        // start. Targets above firstPosition have firstPosition added.
        this.toPosition = if (toPos < fragment.firstPosition) toPos + fragment.firstPosition else toPos

        val adapter = fragment.adapter!!
        return adapter.swapItems(fromPos, toPos).also { result ->
            if (result) {
                adapter.notifyItemMoved(fromPos, toPos)
            }
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    fun n(viewHolder: RecyclerView.ViewHolder) {
    }
}
