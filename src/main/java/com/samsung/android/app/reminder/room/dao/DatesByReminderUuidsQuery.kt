package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import androidx.compose.material3.u_2

/**
 * Loads dates rows for many reminder uuids in chunks, one IN query per chunk, flattened into one
 * list.
 */
class DatesByReminderUuidsQuery(val dateDao: CardDataDao, val reminderUuidList: List<String>) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        return reminderUuidList.chunked(999).flatMap { chunk ->
            val sql = SqlInClauseBuilder.buildInClause(
                chunk,
                u_2.b("reminderUuids", "SELECT * FROM dates WHERE reminder_uuid IN (", chunk),
                ")",
                "toString(...)",
            )
            performBlocking(dateDao.database, true, false, DatesByUuids(sql, chunk)) as List<*>
        }
    }
}
