/*
 * Runs a list of support queries one after another and joins their rows into one list, keeping the
 * order in which the queries were given.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.ArrayList

class MultiQueryCollector(
    @JvmField val owner: SpaceCategoryStore,
    @JvmField val queries: ArrayList<SupportSQLiteQuery>,
) : (SQLiteConnection) -> List<Any?> {
    override fun invoke(connection: SQLiteConnection): List<Any?> {
        val result = ArrayList<Any?>()
        for (query in queries) {
            // Each query is copied into a RoomSQLiteQuery so its SQL and argument bindings can be
            // replayed through a RoomRawQuery.
            val spec = RoomSQLiteQuery.copyFrom(query)
            val preparedSql = spec.sql
            val rawQuery = RoomRawQuery(preparedSql) { spec.bindTo(it) }

            val fetcher =
                QueryStringListWithSetup(preparedSql, rawQuery)
            // Each query runs as its own read-only, non-transactional call on the owner's
            // database.
            val chunk = performBlocking(owner.database, true, false, fetcher) as List<*>
            result.addAll(chunk)
        }
        return result
    }
}
