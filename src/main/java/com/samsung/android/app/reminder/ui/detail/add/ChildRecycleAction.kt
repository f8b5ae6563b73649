package com.samsung.android.app.reminder.ui.detail.add

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands one child row of the add list back to its adapter as recycled, so the holder drops its
 * listeners and pending work before the list is cleared.
 */
class ChildRecycleAction(private val recyclerView: RecyclerView) {
    fun invoke(child: View) {
        val holder = recyclerView.getChildViewHolder(child) ?: return
        @Suppress("UNCHECKED_CAST")
        (recyclerView.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder>)?.onViewRecycled(holder)
    }
}
