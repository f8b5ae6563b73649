package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import re.ConnectionFunction
import rowcount.ChangeCountReader

class SqlLongListUpdateCount(
    val sql: String,
    val longValue: Long,
    val values: List<String>,
) : ConnectionFunction {
    override fun invoke(connection: Any?): Any? {
        val conn = connection as SqlConnection
        val statement = conn.prepare(sql)
        return try {
            statement.bindLong(1, longValue)
            values.forEachIndexed { index, value ->
                statement.bindText(index + 2, value)
            }
            statement.step()
            // Returns the rows changed by this statement, read from the same connection.
            ChangeCountReader.readChangeCount(conn)
        } finally {
            statement.close()
        }
    }
}
