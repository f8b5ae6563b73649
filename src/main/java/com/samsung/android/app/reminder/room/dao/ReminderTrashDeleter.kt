package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

/**
 * Deletes the given reminder UUIDs from the reminder trash table, one chunk at a time.
 */
class ReminderTrashDeleter(
    val trashDao: TrashReader,
    val uuidList: List<String>
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        // Each chunk gets its own DELETE, so the placeholder count per statement stays bounded by
        // the chunk size rather than the whole list.
        for (uuids in uuidList.chunked(999)) {
            // The IN clause is built from the chunk itself, so its placeholders line up with the
            // arguments bound below.
            val query = SqlInClauseBuilder.buildInClause(uuids,
                StringBuilder("DELETE FROM reminder_trash WHERE uuid IN("),
                ")", "toString(...)")
            performBlocking(trashDao.database, false, true,
                ExecuteSqlWithStringArgs(query, uuids))
        }
        return Unit
    }
}
