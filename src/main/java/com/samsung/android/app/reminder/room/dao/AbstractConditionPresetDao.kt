package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.ConditionPreset

/**
 * Condition preset queries. Callers that hold the preset DAO as ConditionPresetDao2 reach the
 * same two queries through its names.
 */
abstract class AbstractConditionPresetDao : ConditionPresetDao2() {
    abstract fun getConditionPresetsByTypes(list: List<*>?): List<*>

    abstract fun insertConditionPreset(conditionPreset: ConditionPreset): Long

    override fun getPresetsByUuids(uuids: MutableList<Any?>?): MutableList<Any?> =
        getConditionPresetsByTypes(uuids).toMutableList()

    override fun insertPreset(preset: ConditionPreset): Long = insertConditionPreset(preset)
}
