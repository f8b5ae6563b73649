/*
 * Reacts to condition callbacks from the date/time dialog held in owner. A refresh re-applies the
 * time preset. A tab reset calls owner.dao with whether tab position 1 is selected. Choosing an
 * AlarmTime preset builds a Calendar from the pickers, passes it through
 * PresetUtils.computeRemindTime, writes the result back into the pickers and scrolls one of two
 * rows.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.reminder.preset2.PresetUtils
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.ConditionPreset
import java.util.Calendar

class AlarmConditionHandler(val owner: DateTimeDialogState) : ConditionCallback2 {

    /** The time presets changed: the dialog's preset rows are bound again. */
    override fun onRefresh() {
        // Without a context the presets are not rebound at all.
        val ctx = owner.context ?: return
        owner.applyTimePreset(ctx, null)
    }

    override fun onTabReset() {
        // dao is nullable, so nothing happens when it is unset.
        owner.dao?.invoke(owner.tabLayout?.selectedTabPosition == 1)
    }

    override fun onConditionSelected(alarm: Alarm?, swipeDirectionX: Int, remindType: ConditionPreset.PresetType, activePreset: ConditionPreset, forceActivation: Boolean) {
        // Alarms of any other type are ignored, so the pickers and scroll rows stay untouched.
        if (alarm is AlarmTime) {
            // Fields 1, 2, 5, 11, 12, 13 and 14 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY,
            // MINUTE, SECOND and MILLISECOND. Zeroing seconds and milliseconds makes the base a
            // whole picker minute.
            val cal = Calendar.getInstance()
            cal.set(1, owner.datePicker.year)
            cal.set(2, owner.datePicker.month)
            cal.set(5, owner.datePicker.dayOfMonth)
            cal.set(11, owner.timePicker.hour)
            cal.set(12, owner.timePicker.minute)
            cal.set(13, 0)
            cal.set(14, 0)
            val originalPickerTime = cal.timeInMillis

            if (remindType != null) {
                // visibility 0 is View.VISIBLE, so the flag tells the computation whether the time
                // picker is showing.
                val computed = PresetUtils.computeRemindTime(
                    cal,
                    alarm,
                    remindType,
                    owner.timePicker.visibility == 0,
                    originalPickerTime
                )
                cal.timeInMillis = computed
            }

            // Calendar months and updateDate months are both 0-based, so the month passes through
            // unchanged.
            owner.datePicker.updateDate(cal.get(1), cal.get(2), cal.get(5))
            owner.timePicker.setHour(cal.get(11))
            owner.timePicker.setMinute(cal.get(12))

            // Preset types whose name contains ALL_DAY scroll the end row. Every other type
            // scrolls the start row, both to swipeDirectionX.
            if (remindType != null && remindType.name.contains("ALL_DAY")) {
                owner.endScroll?.smoothScrollTo(swipeDirectionX, 0)
            } else {
                owner.startScroll?.smoothScrollTo(swipeDirectionX, 0)
            }
        }
    }
}
