package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.SyncDirtyField
import db.SqlConnection
import functions.ConnectionFunction

/**
 * This returns the row id that the adapter's insert produces.
 */
class InsertSyncDirtyField(
    private val dao: SyncDirtyFieldStore,
    private val dirtyField: SyncDirtyField
) : ConnectionFunction {
    override fun invoke(p1: Any): Any {
        val connection = p1 as SqlConnection
        return dao.adapter.insertAndReturnId(connection, dirtyField)
    }
}
