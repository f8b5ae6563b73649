/*
 * Inserts one ConditionPreset on the given connection through the DAO's _insertAdapter and returns
 * the row id that adapter reports.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.ConditionPreset

class ConditionPresetInsert(
    val dao: ConditionPresetDao,
    val conditionPreset: ConditionPreset
) : (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long {
        return dao._insertAdapter.insertAndReturnId(connection, conditionPreset)
    }
}
