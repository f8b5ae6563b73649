package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View

/** The time row of the add screen's time condition: opens the pickers of the current mode (date or time). */
class TimeRowClickListener(private val holder: TimeConditionViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.showTimeView(true, holder.state.allDay)
    }
}
