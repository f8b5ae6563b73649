package com.samsung.android.app.reminder.ui.list.main

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.list.ListAdapter2
import java.util.Collections
import logging.Logger

/**
 * Drag and accessibility reordering of the main list's reminders: reminder rows may be dragged
 * over other reminder rows, the adapter follows each step, and the new order is reloaded from the
 * presenter once the row is dropped.
 */
class MainListReorderHelper(
    val fragment: MainListFragment,
    val adapter: ListAdapter2,
    val presenter: MainListPresenter
) {
    /** Says whether a dragged row may be dropped on a target row. */
    class MoveCallback(private val helper: MainListReorderHelper) {
        fun canMove(dragged: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder?): Boolean {
            if (target == null) {
                return false
            }
            val items = helper.adapter.items
            val from = dragged.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            return from in items.indices && to in items.indices && items[from] is Reminder && items[to] is Reminder
        }
    }

    @JvmField
    val moveCallback = MoveCallback(this)

    @JvmField
    val reorderDelegate: ReorderListener = object : ReorderListener {
        override fun isDropAllowed(dragged: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder?): Boolean =
            fragment.multiSelectHelper.isSelectionMode && moveCallback.canMove(dragged, target)

        override fun onMoved(viewHolder: RecyclerView.ViewHolder, fromPos: Int, toPos: Int) {
            val items = adapter.items
            if (fromPos !in items.indices || toPos !in items.indices || fromPos == toPos) {
                return
            }
            // The row is moved one step at a time, so neighbours shift as they do on screen.
            if (fromPos < toPos) {
                for (i in fromPos until toPos) Collections.swap(items, i, i + 1)
            } else {
                for (i in fromPos downTo toPos + 1) Collections.swap(items, i, i - 1)
            }
            adapter.notifyItemMoved(fromPos, toPos)
        }

        override fun onDropped(fromPos: Int, toPos: Int) {
            Logger.info("MainListReorderHelper", "onDropped $fromPos $toPos")
            presenter.refresh(true)
        }
    }
}
