/*
 * Forwards picker events to the holder's state and then asks the holder to recompute its condition
 * with updateCondition(true). Time and date changes both set isEdited, a layout change relayouts
 * the expanded view, and a time-picker change schedules an update 500 ms later on the container
 * view.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View
import androidx.picker.widget.SeslTimePicker

class DateTimePickerListener(val holder: TimeConditionViewHolder2) : PickerCallback {

    override fun onDateViewChanged(view: View, value: Boolean?) {
    }

    /**
     * updateDateMode(false) runs before the time is stored, so any time change puts the state out
     * of date mode.
     */
    override fun onTimeChanged(hour: Int, minute: Int) {
        val state = holder.state
        state.isEdited = true
        state.updateDateMode(false)
        state.setTime(hour, minute)
        holder.updateCondition(true)
    }

    override fun onLayoutChanged() {
        val expanded = holder.expandedView
        expanded?.requestLayout()
    }

    override fun onDateChanged(year: Int, month: Int, day: Int) {
        val state = holder.state
        // isEdited is read before it is set, so only the first edit, when it is a date change,
        // switches on date mode.
        if (!state.isEdited) {
            state.updateDateMode(true)
        }
        state.isEdited = true
        state.setDate(year, month, day)
        holder.updateCondition(true)
    }

    override fun onViewCreated(view: View) {
    }

    override fun onTimePickerChanged(timePicker: SeslTimePicker, value: Boolean?) {
        holder.containerView.postDelayed(TimePickerUpdateRunnable(holder, timePicker), 500L)
    }
}
