package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import androidx.picker.widget.SeslTimePicker

/** The time tab of the date/time dialog shows the time being picked under its title. */
class TimeChangeListener(private val state: DateTimeDialogState) : SeslTimePicker.OnTimeChangedListener {
    override fun onTimeChanged(hourOfDay: Int, minute: Int) {
        state.updateTimeLabel(hourOfDay, minute)
    }
}
