/*
 * View action that finds the repeat row holding the given view and sets its group flag (true only
 * for repeat mode 1) and its car flag. It rebuilds the row's autocomplete list when the row is
 * collapsed.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.view.View
import com.samsung.android.app.reminder.ui.detail.add.viewholders.RepeatViewHolder
import com.samsung.android.libcalendar.libautocomplete.helper.RepetitionType

class RepeatTypeViewAction(
    private val recyclerView: AddRecyclerView,
    private val repeatMode: Int,
    private val isChecked: Boolean) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewHolder = recyclerView.findContainingViewHolder(view)
        // Views that are not inside a RepeatViewHolder are ignored.
        if (viewHolder != null && viewHolder is RepeatViewHolder) {
            viewHolder.groupFlag = this.repeatMode == 1
            viewHolder.carEnabled = this.isChecked
            // Only a collapsed row gets a fresh normal-reminder autocomplete adapter.
            if (!viewHolder.expanded) {
                viewHolder.initAutoCompleteAdapter(
                    viewHolder.buildAutoCompleteTypes(),
                    RepetitionType.REMINDER_NORMAL
                )
            }
        }
    }
}
