/*
 * Sets weight to 1 on the sync_dirty_field rows of the given reminders. It runs one write
 * transaction per chunk of up to 999 uuids through SqlOrRepeatAction, and the passed connection is
 * not used.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

class SyncDirtyFieldUpdater(
    private val syncDirtyFieldDao: SyncDirtyFieldStore,
    private val uuidList: List<String>
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // the uuids are updated chunk by chunk
        for (uuidChunk in uuidList.chunked(999) as List<List<String>>) {
            val sql = buildString {
                append("UPDATE sync_dirty_field SET weight = 1  WHERE reminder_uuid IN (")
                appendPlaceholders(this, uuidChunk.size)
                append(")")
            }
            performBlocking(
                syncDirtyFieldDao.database,
                false,
                true,
                SqlOrRepeatAction(sql, uuidChunk, 0)
            )
        }
    }
}
