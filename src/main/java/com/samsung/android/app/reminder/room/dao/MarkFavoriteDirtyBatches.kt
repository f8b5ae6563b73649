/*
 * Loops over the batches. For each batch it builds an UPDATE with one placeholder per uuid and
 * runs it as its own blocking write on database.database, with that batch's uuids bound.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

/** Marks the favorite field of sync_dirty_field dirty for every batch of reminder uuids. */
class MarkFavoriteDirtyBatches(
    val database: SyncDirtyFieldStore,
    val uuidBatches: java.util.ArrayList<List<String>>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        for (uuids in uuidBatches) {
            // The statement text is rebuilt for every batch, so batches of 3 and 5 uuids get 3 and
            // 5 placeholders.
            val whereArgsPlaceholders = StringBuilder("UPDATE sync_dirty_field SET favorite = 1  WHERE reminder_uuid IN (").also { appendPlaceholders(it, uuids?.size ?: 1) }.append(")").toString()
            performBlocking(database.database, false, true, NullableStringArgsExecutor(whereArgsPlaceholders, uuids))
        }
    }
}
