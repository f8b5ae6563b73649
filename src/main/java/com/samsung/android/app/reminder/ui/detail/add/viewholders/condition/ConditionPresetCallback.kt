/*
 * Relays a preset pick from a section's menu: it first updates the section's stored selection,
 * then forwards the pick to the listener.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.ConditionPreset

class ConditionPresetCallback(
    val section: ConditionSection,
    val listener: ConditionCallback2
) {

    fun onPresetSelected(
        alarm: Alarm?,
        index: Int,
        slot: Int,
        presetType: ConditionPreset.PresetType,
        preset: ConditionPreset?,
        flag: Boolean
    ) {
        val s = section
        val presets = s.presets
        // Picking the already stored preset again clears the selection
        val selectedIndex = if (presets != null && index == presets.getIndexByKey(s.getPresetKey())) -1 else index
        // For example, with stored index 2, picking 2 selects -1 and picking 3 selects 3.
        s.select(selectedIndex)
        // The listener hears nothing when preset is null, although the selection has already
        // changed.
        preset?.let {
            listener.onConditionSelected(alarm, slot, presetType, it, flag)
        }
    }
}
