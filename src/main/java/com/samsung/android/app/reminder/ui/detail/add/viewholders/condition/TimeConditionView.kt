package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

/** The view side of quick add's date/time panel: whether the time condition is the selected one. */
interface TimeConditionView {
    fun setTimeSelected(selected: Boolean)
}
