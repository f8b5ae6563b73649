/*
 * Receives a map of attachment lists keyed by string and fills it through the DAO's
 * loadAttachedFileTrash. It uses the connection captured at construction, not one passed at call
 * time.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AttachedFile

class LoadRelationsCallback(
    private val dao: TrashReader,
    private val connection: SQLiteConnection
) : (Any) -> Any {

    override fun invoke(tmpMap: Any): Any {
        @Suppress("UNCHECKED_CAST")
        val map = tmpMap as androidx.collection.ArrayMap<String, MutableList<app.reminder.attachment.ReminderAttachedFile>>
        dao.loadAttachedFileTrash(
connection, map)
        return Unit
    }
}
