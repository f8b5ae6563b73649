/*
 * Receives drag-and-reorder decisions and events from ReorderItemCallback; only isDropAllowed,
 * onMoved and onDropped must be implemented.
 */
package com.samsung.android.app.reminder.ui.list.main

import androidx.recyclerview.widget.RecyclerView

interface ReorderListener {
    fun isDropAllowed(dragged: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder?): Boolean

    fun onMoved(viewHolder: RecyclerView.ViewHolder, fromPos: Int, toPos: Int)

    fun onAutoScroll(dy: Int) {}

    // Up and down drag flags
    fun getDragDirections(): Int = 3

    fun onDragStateChanged(dragging: Boolean) {}

    fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {}

    /**
     * By default, hovering uses the same rule as moving.
     */
    fun canDropOver(dragged: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder?): Boolean =
        isDropAllowed(dragged, target)

    fun onDropped(fromPos: Int, toPos: Int)
}
