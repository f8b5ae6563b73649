package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.ConditionPreset

/**
 * Callbacks from condition selection. Only onConditionSelected and onRefresh must be implemented;
 * the rest default to doing nothing.
 */
interface ConditionCallback2 {
    fun onConditionSelected(
        alarm: Alarm?, position: Int, presetType: ConditionPreset.PresetType,
        preset: ConditionPreset, isChecked: Boolean
    )

    fun onDismiss() {}
    fun onShow() {}
    fun onCancel() {}
    fun onRefresh()
    fun onPresetSelected(alarm: Alarm?, preset: ConditionPreset) {}
}
