/*
 * Takes a view from the add screen's list, finds the view holder that contains it, and refreshes
 * that holder only when it is a ConditionViewHolder and this action's viewType is 14; any other
 * case does nothing.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.view.View
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ConditionViewHolder
class AddItemViewAction(
    @JvmField val recyclerView: AddRecyclerView,
    @JvmField val viewType: Int
) : Function1<Any, Unit> {

    override fun invoke(item: Any): Unit = (item as View).run {
        when (val holder = recyclerView.findContainingViewHolder(this)) {
            is ConditionViewHolder -> {
                when (viewType) {
                    14 -> {
                        holder.refresh()
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
