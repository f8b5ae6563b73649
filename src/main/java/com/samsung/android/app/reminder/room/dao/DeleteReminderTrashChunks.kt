/*
 * Deletes reminder_trash rows whose uuid is in the given list and whose trash_type differs from
 * the given one. It issues one DELETE statement per chunk of uuids.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

internal class DeleteReminderTrashChunks(
    private val database: TrashReader,
    private val uuidList: List<String>,

    private val trashType: Int
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        (uuidList.chunked(999) as List<List<String>>).map { uuids ->
            val sb = StringBuilder()
            sb.append("DELETE FROM reminder_trash WHERE (uuid IN(")
            
            val size = uuids.size
            appendPlaceholders(sb, size)
            sb.append(") ")
            sb.append("AND ")
            sb.append("trash_type != ")
            sb.append("?")
            sb.append(")")
            
            val query = sb.toString()

            // Each statement runs through performBlocking as a write inside a transaction, and
            // UpdateWithArgsAndIntParams does the binding.
            performBlocking(database.database, false, true, UpdateWithArgsAndIntParams(query, size, trashType, uuids))

            Unit
        }
    }
}
