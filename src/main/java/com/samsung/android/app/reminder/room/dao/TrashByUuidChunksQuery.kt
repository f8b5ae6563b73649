package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import androidx.compose.material3.u_2

/**
 * Loads trash rows for many uuids by splitting the list into chunks, each queried with its own IN
 * clause.
 */
class TrashByUuidChunksQuery(val trashDao: TrashDao, val uuidList: List<String>) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        return uuidList.chunked(999).map { chunk ->
            val sql = SqlInClauseBuilder.buildInClause(
                chunk,
                u_2.b("uuidList", "SELECT * FROM reminder_trash WHERE trash_type = ? AND uuid IN(", chunk),
                ")",
                "toString(...)",
            )
            // Results of all chunks are concatenated in chunk order.
            performBlocking(trashDao.database, true, true, TrashItemQuery(sql, chunk, trashDao)) as List<*>
        }.flatten()
    }
}
