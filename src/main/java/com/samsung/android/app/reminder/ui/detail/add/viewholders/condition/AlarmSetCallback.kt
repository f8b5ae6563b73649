package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.reminder.preset2.PresetUtils
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import java.util.Calendar

/**
 * Listener of the time row's preset list (ShowAlarmConsumer binds it): a tapped time preset becomes
 * the reminder's alarm time, its remind time computed from now as quick add does for its presets,
 * and the host remembers the preset as PlacePresetListener does for places.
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
}
