/*
 * Reads and clears SyncDirtyField records through performBlocking. Lookups run read-only outside a
 * transaction, while clearing runs as a write inside a transaction.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.SyncDirtyField

class SyncDirtyFieldStore internal constructor(val database: RoomDatabase) {

    val adapter: SyncDirtyFieldInsertAdapter

    init {
        adapter = SyncDirtyFieldInsertAdapter()
    }

    fun getSyncDirtyField(reminderUuid: String): SyncDirtyField? =
        (performBlocking(database, true, false, SyncDirtyFieldLoader(reminderUuid)) as SyncDirtyField?)

    fun clearDirtyFields(reminderUuidList: List<String?>) {
        // Null uuids are dropped before the batch, so a list of only nulls passes an empty list.
        performBlocking(
            database,
            false,
            true,
            MarkSyncDirtyFieldsBatch(this, reminderUuidList.filterNotNull())
        )
    }
}
