/*
 * Finds the view holder that contains a view and refreshes it only when it is a
 * ConditionViewHolder; views outside the list and other holders are ignored.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.view.View
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ConditionViewHolder

class ViewHolderRefresher(private val recyclerView: AddRecyclerView) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewHolder = recyclerView.findContainingViewHolder(view)
        if (viewHolder is ConditionViewHolder) {
            viewHolder.refresh()
        }
    }
}
