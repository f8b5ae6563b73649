/*
 * Casts the connection to SQLiteConnection and hands it, with the stored preset, to the DAO's
 * _deleteAdapter, returning whatever handle returns.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.ConditionPreset

class ConditionPresetWriter(
    private val dao: ConditionPresetDao,
    private val preset: ConditionPreset
) : (Any) -> Any? {
    
    override fun invoke(conn: Any): Any? {
        val connection = conn as SQLiteConnection
        return dao._deleteAdapter.handle(connection, preset)
    }
}
