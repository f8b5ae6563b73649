/*
 * Loads dates rows for a list of reminder UUIDs with one IN query per chunk of at most 999. It
 * joins the results in chunk order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

class DatesByReminderUuidsQuery(val dateDao: CardDataDao, val reminderUuidList: List<String>) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        // 2500 UUIDs become chunks of 999, 999 and 502. An empty list runs no query and returns an
        // empty list.
        return reminderUuidList.chunked(999).flatMap { chunk ->
            val sql = SqlInClauseBuilder.buildInClause(
                chunk,
                StringBuilder("SELECT * FROM dates WHERE reminder_uuid IN ("),
                ")",
                "toString(...)",
            )
            performBlocking(dateDao.database, true, false, DatesByUuids(sql, chunk)) as List<*>
        }
    }
}
