package com.samsung.android.app.reminder.room.dao

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AttachedFile

/**
 * Adapts loadAttachedFiles to (Any?) -> Any? for the chunked relation fetch. It works on the
 * connection given to the constructor, not on the argument.
 */
class RelatedMapLoader3(val dao: ReminderDaoImpl, val connection: SQLiteConnection) :
    (Any?) -> Any? {
    /**
     * p1 must be the uuid-keyed map of attached-file lists (one chunk of the caller's map).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        dao.loadAttachedFiles(connection, p1 as ArrayMap<String, ArrayList<AttachedFile>>)
        return Unit
    }
}
