/*
 * Holds coordinates plus an optional address and an optional condition preset.
 */
package app.exercise.map

import com.samsung.android.app.reminder.model.type.ConditionPreset

data class PlaceItem(
    val latitude: Double,
    val longitude: Double,
    val address: String?,
    val preset: ConditionPreset?,
)
