package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.compose.foundation.text.modifiers.p_2
import androidx.compose.ui.autofill.q_2
import androidx.room.RoomDatabase
import com.samsung.android.app.calendar.commonlocationpicker.IndexedAction
import com.samsung.android.app.reminder.model.type.ConditionPreset

class ConditionPresetDao(
    @JvmField val database: RoomDatabase
) : AbstractConditionPresetDao() {
    @JvmField
    val _insertAdapter = ConditionPresetInsertAdapter()

    @JvmField
    val _deleteAdapter = ConditionPresetDeleteAdapter()

    /**
     * Builds one IN placeholder per preset type, falling back to one placeholder when the list is
     * null, and orders results by order_index.
     */
    override fun getConditionPresetsByTypes(list: List<*>?): List<*> {
        val sql = p_2.b(
            q_2.a("SELECT * FROM condition_preset WHERE preset_type IN ("),
            list?.size ?: 1, ") ORDER BY order_index ASC", "toString(...)"
        )
        val query = ConditionPresetsByTypeQuery(sql, list)
        return performBlocking(database, true, false, query) as List<*>
    }

    override fun insertConditionPreset(conditionPreset: ConditionPreset): Long {
        // The insert runs with the write flags, like the other modifying calls, and the row id
        // comes back as a Number.
        val action = IndexedAction(this, conditionPreset, 1)
        return (performBlocking(database, false, true, action) as Number).toLong()
    }
}
