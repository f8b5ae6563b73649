package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

// Runs the given query with the list items bound in order and returns the first column of the first row, or 0.
class CountByUuidsQuery(
    private val sql: String,
    private val uuids: List<String?>?,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val db = connection as SQLiteConnection
        val statement = db.prepare(sql)
        return try {
            // A null list binds null to the first placeholder only, so the sql must contain at
            // least one.
            if (uuids == null) {
                statement.bindNull(1)
            } else {
                var index = 1
                // Parameters are 1-based, so the first item goes to index 1; the list size must
                // match the placeholder count.
                for (uuid in uuids) {
                    if (uuid == null) statement.bindNull(index) else statement.bindText(index, uuid)
                    index++
                }
            }
            // The first column is narrowed to Int; 0 is returned when no row comes back.
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
