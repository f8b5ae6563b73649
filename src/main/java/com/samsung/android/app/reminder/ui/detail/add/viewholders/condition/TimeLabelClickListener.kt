package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View

/** The time label of the add screen's time condition: opens the time picker. */
class TimeLabelClickListener(private val holder: TimeConditionViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.showTimeView(true, false)
    }
}
