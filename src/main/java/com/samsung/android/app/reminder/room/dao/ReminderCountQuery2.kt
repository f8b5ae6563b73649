package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Raw SQL count query against the reminder table returning single int.
 */
class ReminderCountQuery2 : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        // count(*) is aliased as _id. The query always yields one row.
        val sqliteStatement = (p1 as SQLiteConnection).prepare("SELECT count(*)_id FROM reminder")

        return try {
            // Falls back to 0 if no row comes back. The count is cut down to Int.
            if (sqliteStatement.step()) {
                sqliteStatement.getLong(0).toInt()
            } else {
                0
            }
        } finally {
            sqliteStatement.close()
        }
    }
}
