package com.samsung.android.app.reminder.room.dao

import androidx.compose.material3.u_2
import androidx.room.util.b_2
import db.SqlConnection
import functions.ConnectionFunction
import kotlin.collections.w

/**
 * Loads dates rows for many reminder uuids in chunks, one IN query per chunk, flattened into one
 * list.
 */
class DatesByReminderUuidsQuery(val dateDao: CardDataDao, val reminderUuidList: List<String>) : ConnectionFunction {
    override fun invoke(db: SqlConnection): Any {
        return w.x0(reminderUuidList).flatMap { chunk ->
            val sql = SqlInClauseBuilder.buildInClause(
                chunk,
                u_2.b("reminderUuids", "SELECT * FROM dates WHERE reminder_uuid IN (", chunk),
                ")",
                "toString(...)",
            )
            b_2.c(dateDao.database, true, false, DatesByUuids(sql, chunk)) as List<*>
        }
    }
}
