package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Copies the passed query, runs it read-only against the database and
 * returns the resulting number as an int.
 */
class RecordCountQuery(
    val database: SpaceCategoryStore
) : (Any?) -> Int? {
    override operator fun invoke(arg: Any?): Int? {
        val query = arg as SupportSQLiteQuery
        // The query is copied first, and its SQL text is taken from the copy.
        val helper = androidx.room.RoomSQLiteQuery.copyFrom(query)
        val sql = helper.sql
        val readStatementOrCount = androidx.room.RoomRawQuery(sql) { helper.bindTo(it) }
        // A null count fails on the !!, so the method never actually returns null despite the Int?
        // type.
        return (performBlocking(database.database, true, false,
            MappedCountQuery(sql, readStatementOrCount)) as Number?)!!.toInt()
    }
}
