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

    /** A default-location item (type 3) was tapped: its place is not set yet. */
    fun onCustomOptionSelected() {}

    /** The settings/placeholder item (types 1 and 2) was tapped. */
    fun onTabReset() {}

    /** The preset list loaded empty; only the placeholder item is shown. */
    fun onLoadStart() {}

    /** The preset items have been added to the menu. */
    fun onLoadEnd() {}
}
