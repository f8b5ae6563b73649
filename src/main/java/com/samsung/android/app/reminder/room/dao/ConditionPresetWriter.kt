package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.ConditionPreset
import db.SqlConnection
import function.ConnectionFunction

/**
 * Deletes one condition preset through the dao's delete adapter.
 */
class ConditionPresetWriter(
    private val dao: ConditionPresetDao_Impl,
    private val preset: ConditionPreset
) : ConnectionFunction {
    
    override fun invoke(conn: Any): Any? {
        val connection = conn as SqlConnection
        // The adapter's result is returned unchanged.
        return dao.__deleteAdapterOfConditionPreset.c(connection, preset)
    }
}
