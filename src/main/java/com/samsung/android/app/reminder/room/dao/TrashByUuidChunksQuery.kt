/*
 * Loads reminder_trash rows whose uuid is in the list, in chunks of at most 999 uuids. It flattens
 * the per-chunk result lists into one list in chunk order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

class TrashByUuidChunksQuery(val trashDao: TrashReader, val uuidList: List<String>) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        return uuidList.chunked(999).map { chunk ->
            val sql = SqlInClauseBuilder.buildInClause(
                chunk,
                StringBuilder("SELECT * FROM reminder_trash WHERE trash_type = ? AND uuid IN("),
                ")",
                "toString(...)",
            )
            // Each chunk runs as its own blocking Room call, and TrashItemQuery receives the built
            // SQL, the chunk and the DAO.
            performBlocking(trashDao.database, true, true, TrashItemQuery(sql, chunk, trashDao)) as List<*>
        }.flatten()
    }
}
