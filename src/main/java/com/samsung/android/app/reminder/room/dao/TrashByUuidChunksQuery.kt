package com.samsung.android.app.reminder.room.dao

import androidx.compose.material3.u_2
import androidx.room.util.b_2
import db.SqlConnection
import functions.ConnectionFunction
import kotlin.collections.w

/**
 * Loads trash rows for many uuids by splitting the list into chunks, each queried with its own IN
 * clause.
 */
class TrashByUuidChunksQuery(val trashDao: TrashDao, val uuidList: List<String>) : ConnectionFunction {
    override fun invoke(db: SqlConnection): Any {
        return w.x0(uuidList).map { chunk ->
            val sql = SqlInClauseBuilder.buildInClause(
                chunk,
                u_2.b("uuidList", "SELECT * FROM reminder_trash WHERE trash_type = ? AND uuid IN(", chunk),
                ")",
                "toString(...)",
            )
            // Results of all chunks are concatenated in chunk order.
            b_2.c(trashDao.database, true, true, TrashItemQuery(sql, chunk, trashDao)) as List<*>
        }.flatten()
    }
}
