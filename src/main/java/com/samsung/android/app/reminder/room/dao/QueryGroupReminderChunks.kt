/*
 * Returns those of the given uuids that belong to reminders with group_type '2'. It queries in
 * chunks and joins the matches in chunk order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

class QueryGroupReminderChunks(
    private val repository: ReminderDaoImpl,
    private val uuids: ArrayList<String>,
) : (SQLiteConnection) -> List<String> {

    override fun invoke(conn: SQLiteConnection): List<String> {
        // 999 per chunk stays within SQLite's default bound-parameter limit; 2000 uuids give
        // chunks of 999, 999 and 2.
        val chunks = uuids.chunked(999) as ArrayList<List<String>>
        val result = ArrayList<String>()
        for (chunk in chunks) {
            val whereClause = SqlInClauseBuilder.buildInClause(
                chunk,
                StringBuilder("SELECT uuid FROM reminder WHERE uuid IN ("),
                ") AND group_type IS '2'",
                "toString(...)",
            )
            // Each chunk runs read-only and outside a transaction through performBlocking on
            // repository.db; the conn argument is not used.
            result.addAll(
                performBlocking(
                    repository.db,
                    true,
                    false,
                    BindAndQueryStringList(whereClause, chunk),

                ) as List<String>,
            )
        }
        return result
    }
}
