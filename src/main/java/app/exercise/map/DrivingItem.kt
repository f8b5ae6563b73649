/*
 * Holds whether the user is the driver and an optional car condition preset.
 */
package app.exercise.map

import com.samsung.android.app.reminder.model.type.ConditionPreset

data class DrivingItem(
    val isDriver: Boolean = false,
    val carConditionPreset: ConditionPreset? = null,
)
