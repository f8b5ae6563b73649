/*
 * Runs one SQL statement on the connection passed in, binding each preset type as the integer from
 * ConditionPresetTypeConverter at placeholders 1, 2, 3 in list order, then steps once.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter

class ConditionPresetTypesUpdate(
    val sql: String,
    val presetTypes: List<ConditionPreset.PresetType?>?
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            var i: Int
            // A null list still binds placeholder 1 to NULL, so the statement runs with one NULL
            // argument rather than none.
            if (presetTypes == null) {
                statement.bindNull(1)
                i = 1
            } else {
                i = 1
                for (presetType in presetTypes) {
                    // A null entry, or a null result from the converter, is bound as SQL NULL at
                    // that position.
                    val integer: Int? = if (presetType == null) null else ConditionPresetTypeConverter.toInteger(
                        presetType
                    )
                    if (integer == null) {
                        statement.bindNull(i)
                    } else {
                        statement.bindLong(i, integer.toLong())
                    }
                    i++
                }
            }
            statement.step()
        } finally {
            // Closing in finally releases the statement even when a bind or the step throws.
            statement.close()
        }
        return Unit
    }
}
