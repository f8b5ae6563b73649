/*
 * Handles one preset group, chosen by kind as time, all-day or place, and keeps its selected index
 * in a KeyValueStore under a kind-specific key. bind creates the controller, seeds it with the
 * alarm time and loads that group's presets from the repository. select, clearSelection and
 * updateTime then keep the stored index and the item descriptions in step.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.ViewGroup
import com.samsung.android.app.reminder.model.type.AlarmTime
import app.model.ConditionPresetRepository

class ConditionSection(
    val container: ViewGroup,
    val kind: Int,
    val presets: KeyValueStore?,
    val exclusive: Boolean
) {

    var picker: PresetMenuController? = null

    fun bind(listener: ConditionCallback2, alarmTime: AlarmTime?) {
        val callback = ConditionPresetCallback(this, listener)
        val controller = ConditionSectionController(container, callback)
        controller.timeMillis = if (alarmTime != null) alarmTime.remindTime else 0L
        picker = controller
        controller.selectedIndex = kind
        controller.compactMode = exclusive

        // Kind 1 loads preset category 2; kind 0 and any other kind load category 1.
        val presetCategory = if (kind == 1) 2 else 1
        val builder = PresetMenuBuilder(controller)

        // The controller's repository must be a ConditionPresetRepository, or the cast throws.
        val repo = controller.presetRepository
        (repo as ConditionPresetRepository).loadPresets(presetCategory, builder, true)
    }

    fun clearSelection(flag: Boolean) {
        val p = picker
        // A true flag keeps the selection; false resets the descriptions and stores -1.
        if (p != null && !flag) {
            p.updateItemDescriptions(-1, kind)
            presets?.put(-1, getPresetKey())
        }
    }

    fun select(index: Int) {
        // Before bind the picker is null, so select changes neither the store nor the
        // descriptions.
        picker?.let {
            presets?.put(index, getPresetKey())
            it.updateItemDescriptions(index, kind)
        }
    }

    fun updateTime(time: Long, shouldUpdate: Boolean, notify: Boolean) {
        val index = presets?.getIndexByKey(getPresetKey()) ?: -1
        // Only a stored selection (index 0 or more) with shouldUpdate set is moved to the new
        // time; the controller's result then goes to clearSelection.
        if (index >= 0 && shouldUpdate) {
            val p = picker
            if (p != null) {
                val flag = p.onAlarmTimeChanged(index, time, notify)
                clearSelection(flag)
            }
        }
    }

    fun getPresetKey(): String = when (kind) {
        0 -> "settings_time_preset"
        1 -> "settings_allday_preset"
        else -> "settings_place_preset"
    }
}
