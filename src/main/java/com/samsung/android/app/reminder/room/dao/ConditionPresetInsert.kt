package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.ConditionPreset
import db.SqlConnection
import functions.ConnectionFunction

class ConditionPresetInsert(
    val dao: ConditionPresetDao,
    val conditionPreset: ConditionPreset
) : ConnectionFunction<SqlConnection, Long> {
    override fun invoke(connection: SqlConnection): Long {
        // Returns the rowid of the inserted preset as reported by the insert adapter.
        return dao.insertAdapter.insertAndReturnId(connection, conditionPreset)
    }
}
