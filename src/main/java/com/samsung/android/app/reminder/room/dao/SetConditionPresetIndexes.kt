package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.ConditionPreset

internal class SetConditionPresetIndexes(private val database: ConditionPresetDao) : (SQLiteConnection) -> Unit {
    // Renumbers the stored presets in their loaded order and writes the same list back.
    override fun invoke(connection: SQLiteConnection) {
        // Counter starts at zero, so the first loaded preset gets index 0 and the rest follow
        // contiguously.
        var index = 0L
        val presets: List<ConditionPreset> = ConditionPresetListQuery("SELECT * FROM condition_preset ORDER BY order_index ASC", ArrayList()).invoke(connection)
        presets.forEach { preset ->
            preset.index = index++
        }

        // Writing the whole list back persists the new indexes; an empty table loads nothing and
        // writes nothing.
        this.database._insertAdapter.insert(connection, presets)
    }
}
