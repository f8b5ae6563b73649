/*
 * Inserts one SyncDirtyField through the store's adapter on the SQLiteConnection passed in, and
 * returns the new row id as Any.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.SyncDirtyField

class InsertSyncDirtyField(
    private val dao: SyncDirtyFieldStore,
    private val dirtyField: SyncDirtyField
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val connection = p1 as SQLiteConnection
        return dao.adapter.insertAndReturnId(connection, dirtyField)
    }
}
