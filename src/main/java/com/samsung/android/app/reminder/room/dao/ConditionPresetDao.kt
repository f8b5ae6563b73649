/*
 * Reads condition presets by type and inserts single presets. Each method builds a small query or
 * action object and runs it through performBlocking on the shared database.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.RoomDatabase
import com.samsung.android.app.reminder.model.type.ConditionPreset

class ConditionPresetDao(
    @JvmField val database: RoomDatabase
) : AbstractConditionPresetDao() {
    @JvmField
    val _insertAdapter = ConditionPresetInsertAdapter()

    @JvmField
    val _deleteAdapter = ConditionPresetDeleteAdapter()

    override fun getConditionPresetsByTypes(list: List<*>?): List<*> {
        // A null list still gets one placeholder, and three types give IN (?,?,?); rows come back
        // ordered by order_index ascending.
        val sql = StringBuilder("SELECT * FROM condition_preset WHERE preset_type IN (").also { appendPlaceholders(it, list?.size ?: 1) }.append(") ORDER BY order_index ASC").toString()
        @Suppress("UNCHECKED_CAST")
        val query = ConditionPresetQuery(sql, list as List<ConditionPreset.PresetType?>?)
        // Runs read-only and outside a transaction.
        return performBlocking(database, true, false, query) as List<*>
    }

    override fun insertConditionPreset(conditionPreset: ConditionPreset): Long {
        val action = ConditionPresetInsert(this, conditionPreset)
        // The insert runs inside a write transaction, and its numeric result is widened to Long.
        return (performBlocking(database, false, true, action) as Number).toLong()
    }
}
