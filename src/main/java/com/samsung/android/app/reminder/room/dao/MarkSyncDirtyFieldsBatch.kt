/*
 * Sets item_status in sync_dirty_field for many reminders, one UPDATE per batch of up to 999
 * uuids. Each batch runs as its own write transaction on __db's database, so batches that finished
 * stay applied if a later one fails. The invoke argument is not read.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders
import app.sync2.AsyncResultFunction

class MarkSyncDirtyFieldsBatch(
    private val __db: SyncDirtyFieldStore,
    private val reminderUuidList: List<String>,
) : (Any) -> Unit {
    override fun invoke(connection: Any) {
        // One update per batch of uuids
        (reminderUuidList.chunked(999) as ArrayList<List<String>?>).forEach { _item ->
            val _stringBuilder = StringBuilder()
            // The item_status placeholder comes before the uuid list, and AsyncResultFunction gets
            // 1 and the batch. For example, 1,500 uuids give two updates, with 999 and 501 uuid
            // placeholders.
            _stringBuilder.append("UPDATE sync_dirty_field SET item_status = ? ")
            _stringBuilder.append(" WHERE reminder_uuid IN (")
            val _inputSize = if (_item == null) 1 else _item.size
            appendPlaceholders(_stringBuilder, _inputSize)
            _stringBuilder.append(")")
            val _sql = _stringBuilder.toString()
            performBlocking(
                __db.database,
                false,
                true,
                AsyncResultFunction(1, _sql, _item!!)
            )
        }
    }
}
