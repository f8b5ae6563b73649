package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.reminder.preset2.PresetUtils
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import java.util.Calendar
import java.util.TimeZone

/**
 * Listener of the time row's preset list (ShowAlarmConsumer binds it): a tapped time preset becomes
 * the reminder's alarm time, its remind time computed from now as quick add does for its presets,
 * and the host remembers the preset as PlacePresetListener does for places. A tapped all-day preset
 * becomes the reminder's all-day date, as quick add stores it, with no alarm time.
 */
class AlarmSetCallback(val owner: TimeConditionViewHolder) : ConditionCallback2 {

    /** The presets changed: the current time is selected again in the rebuilt list. */
    override fun onRefresh() {
        owner.updatePresetState()
    }

    override fun onConditionSelected(
        alarm: Alarm?,
        position: Int,
        presetType: ConditionPreset.PresetType,
        preset: ConditionPreset,
        isChecked: Boolean
    ) {
        // Only time presets belong to this row; anything else leaves the reminder as it is.
        if (alarm !is AlarmTime) return
        if (presetType in ALL_DAY_PRESETS) {
            // An all-day preset gives a day and no time, read in UTC as quick add reads it. The row's calendar takes that day
            // and the row turns to all day as a date tap turns a row without a time: switchToMode(true) shows the date picker
            // on it, and its applyMode drops the time and sets the dates from the calendar.
            val day = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            day.timeInMillis = alarm.remindTime
            owner.state.calendar?.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            owner.state.allDay = true
            owner.switchToMode(true)
            owner.updateTimeText()
            owner.setAlarmVisibility(true)
            (owner.state.conditionHost as? AddPresenterImpl)?.model?.conditionPreset = preset
            return
        }
        alarm.remindTime = PresetUtils.computeRemindTime(Calendar.getInstance(), alarm, presetType, true, alarm.remindTime)
        // A new alarm time: the time row is bound again for it (setAlarmTime refreshes only an alarm changed in place).
        owner.adapter.applyAlarmTime(alarm, true)
        // The time row's state takes the picked time, so its pre-reminder row shows that time's pre-reminder
        // (also when editing a reminder that had no time, whose row its view mode hid).
        owner.state.alarmTime = alarm
        owner.state.refreshPreNotify()
        owner.setAlarmVisibility(true)
        (owner.state.conditionHost as? AddPresenterImpl)?.model?.conditionPreset = preset
    }

    companion object {
        /** The presets of the all-day chips (ConditionPresetRepository.allDayPresets). */
        private val ALL_DAY_PRESETS = setOf(
            ConditionPreset.PresetType.ALL_DAY_EXACT, ConditionPreset.PresetType.ALL_DAY_DAYS, ConditionPreset.PresetType.ALL_DAY_WEEKS,
            ConditionPreset.PresetType.ALL_DAY_MONTHS, ConditionPreset.PresetType.ALL_DAY_YEARS
        )
    }
}
