/*
 * Handles a tap on the repeat row. It refreshes the holder's repeat mode and moves a monthly date
 * repeat with several days to mode 5. It then either opens the presenter's full picker, or shows a
 * PickerHelper over R.array.repeat. That picker is stored on the holder, with RepeatPickerListener
 * taking the choice.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View
import androidx.compose.ui.semantics.RepeatPickerListener
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import java.util.TimeZone

internal class RepeatClickListener2(private val holder: TimeConditionViewHolder2) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewHolder = holder
        // Runs before mode is read below, so the choice uses whatever mode loadRepeatType sets.
        viewHolder.loadRepeatType()
        val state = viewHolder.state
        var currentRepeatType = 0
        // A repeat on several days of the month is edited in the full picker
        val mode = if (state.usesDates) {
            val holderMode = viewHolder.mode
            if (holderMode == 3) {
                val dates = state.dates
                val rrule = dates?.rrule
                // The rule is parsed in UTC. For example, a mode-3 date repeat whose rule yields
                // two days of the month gives a list of size 2 and switches to mode 5.
                val id = TimeZone.getTimeZone("UTC").id
                if (RepeatData(
                        rrule,
                        false,
                        true,
                        id
                    ).repeatDaysOfMonthList.size > 1
                ) {
                    5
                } else {
                    viewHolder.mode
                }
            } else {
                holderMode
            }
        } else {
            viewHolder.mode
        }

        // Modes 1 to 5 carry over unchanged; any other mode leaves the picker type at 0.
        when (mode) {
            1 -> {
                currentRepeatType = 1
            }

            2 -> {
                currentRepeatType = 2
            }

            3 -> {
                currentRepeatType = 3
            }

            4 -> {
                currentRepeatType = 4
            }

            5 -> {
                currentRepeatType = 5
            }
        }
        // This branch needs addReminderListener to be a non-null AddPresenterImpl; otherwise the
        // forced cast throws.
        if (currentRepeatType == 5) {
            (viewHolder.addReminderListener!! as AddPresenterImpl).openPickerByType(2, true)
        } else {
            val ctx = viewHolder.context
            val picker: PickerHelper? = if (ctx != null) {
                PickerHelper(
                    ctx,
                    viewHolder.repeatView,
                    R.array.repeat,
                    arrayListOf("", "", "", "", "", ""),
                    currentRepeatType,
                    "key_repeat"
                )
            } else {
                null
            }
            viewHolder.picker = picker
            if (picker != null) {
                picker.listener = RepeatPickerListener(viewHolder)
            }
            val showContext = viewHolder.context
            if (showContext != null && picker != null) {
                picker.show(showContext)
            }
        }
    }
}
