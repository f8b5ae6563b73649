package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import dbutil.ChangeCountReader

class UpdateAndCountChanges(val sql: String, val longArg: Long, val args: List<String>) :
    (SqlConnection) -> Int {
    override fun invoke(connection: SqlConnection): Int {
        val statement = connection.prepare(sql)
        return try {
            // Placeholder 1 takes longArg and the strings take 2 onward, so sql must list the long
            // parameter first.
            statement.bindLong(1, longArg)
            var index = 2
            args.forEach { statement.bindText(index++, it) }
            statement.step()
            // The changed-row count is read from the connection after stepping, before the
            // statement is closed.
            ChangeCountReader.getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
