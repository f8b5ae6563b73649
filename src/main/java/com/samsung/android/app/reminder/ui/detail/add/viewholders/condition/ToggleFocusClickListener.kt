/*
 * Handles a tap on the time row. It logs the edit event, closes the soft keyboard, updates the row
 * state and puts the calendar picker into time edit mode.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import app.dornera.GarroVoFunction
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2

internal class ToggleFocusClickListener(private val holder: TimeConditionViewHolder2) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewHolder = holder
        val state = viewHolder.timeState
        AnalyticsHelper.logEvent(viewHolder.context, R.string.screen_add_reminder_editor, R.string.event_add_reminder_editor_time_edit, null, null)
        val itemView = viewHolder.itemView
        val inputMethodManager = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. Focus is cleared only when a keyboard was
        // actually hidden.
        if (inputMethodManager.hideSoftInputFromWindow(itemView.windowToken, 2)) {
            itemView.clearFocus()
        }
        // Mode 1 refreshes the repeat view, and any other mode triggers an accessibility
        // announcement. In both cases the mode ends at 1, because of the line right after this
        // block.
        if (state.mode == 1) {
            viewHolder.updateRepeatView()
            state.mode = 3
        } else {
            state.mode = 1
            AccessibilityUtils2.announce(viewHolder.context, GarroVoFunction(2))
        }
        state.mode = 1
        val calendarPicker = state.calendarPicker
        if (calendarPicker != null) {
            calendarPicker.setTimeEditMode(true)
        }
    }
}
