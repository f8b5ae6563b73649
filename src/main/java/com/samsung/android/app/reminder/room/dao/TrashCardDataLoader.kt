/*
 * Collects file paths for trashed reminders. These are the non-null data4 values from
 * card_data_trash, then original_image_path values from attached_file_trash. All card paths for a
 * chunk come before its attachment paths. Each chunk's queries run read-only through
 * performBlocking, so the given connection is not used.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

class TrashCardDataLoader(
    val dao: TrashReader,
    val reminderUuids: List<String>
) : (SQLiteConnection) -> List<String> {

    override fun invoke(connection: SQLiteConnection): List<String> {
        val arrayList = ArrayList<String>()
        // The uuids are queried in chunks; each chunk collects card image paths and attached file paths.
        reminderUuids.chunked(999).map { list: List<String> ->
            val roomDatabase = dao.database
            // Chunks of at most 999 uuids keep each IN list within the usual SQLite
            // bound-parameter limit; for example, 2500 uuids become chunks of 999, 999 and 502,
            // and each chunk is queried twice.
            val cardDataSql = SqlInClauseBuilder.buildInClause(
                list,
                StringBuilder("SELECT data4 FROM card_data_trash WHERE data4 IS NOT NULL AND reminder_uuid IN ("),
                ")",
                "toString(...)"
            )
            // Results are appended in chunk order, and duplicate paths are kept.
            arrayList.addAll(performBlocking(roomDatabase, true, false, StringArgsUuidListQuery(cardDataSql, list)) as List<String>)
            val attachedFileSql = SqlInClauseBuilder.buildInClause(
                list,
                StringBuilder().append("SELECT original_image_path FROM attached_file_trash WHERE reminder_uuid IN ("),
                ")",
                "toString(...)"
            )
            // Attachment paths need no null filter in this SQL, unlike the data4 query above.
            arrayList.addAll(performBlocking(roomDatabase, true, false, ReminderQueryTask(0, attachedFileSql, list)) as List<String>)
        }
        return arrayList
    }
}
