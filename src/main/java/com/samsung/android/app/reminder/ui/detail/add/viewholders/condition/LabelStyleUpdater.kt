package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.widget.TextView
import java.util.function.Consumer

/**
 * Styles a date/time label of the time condition row: it can be tapped only while the alert is on
 * and the condition is not locked; an all-day condition has no time, so its time label is dimmed.
 */
class LabelStyleUpdater(
    private val holder: TimeConditionViewHolder,
    private val locked: Boolean,
    private val enabled: Boolean,
    private val allDay: Boolean
) : Consumer<TextView> {
    override fun accept(label: TextView) {
        val active = enabled && !locked
        label.isEnabled = active && !allDay
        label.isClickable = active
        label.alpha = if (active && !allDay) 1.0f else DISABLED_ALPHA
    }

    private companion object {
        /** The dimmed look of a label that can't be used (Material's disabled alpha). */
        const val DISABLED_ALPHA = 0.38f
    }
}
