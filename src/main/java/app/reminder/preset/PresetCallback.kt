package app.reminder.preset

import com.samsung.android.app.reminder.model.type.ConditionPreset

/**
 * Listener of the time preset list (TimePresetAdapter.listener): told when the preset being
 * created changes and when the user picks one of the rows (0 = exact time, others relative).
 */
interface PresetCallback {
    fun onPresetChanged(preset: ConditionPreset)

    fun onValueSelected(position: Int)
}
