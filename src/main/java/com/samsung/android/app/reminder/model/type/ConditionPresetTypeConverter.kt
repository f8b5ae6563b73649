/*
 * Maps PresetType to its ordinal and back, so stored integers follow the enum's declaration order;
 * an integer outside the range throws.
 */
package com.samsung.android.app.reminder.model.type

import com.samsung.android.app.reminder.model.type.ConditionPreset.PresetType

object ConditionPresetTypeConverter {

    @JvmStatic
    fun toInteger(type: PresetType): Int = type.ordinal

    @JvmStatic
    fun toUnitType(type: Int): PresetType = PresetType.values()[type]
}
