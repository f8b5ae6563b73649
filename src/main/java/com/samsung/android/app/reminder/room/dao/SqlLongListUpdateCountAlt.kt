package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import re.ConnectionFunction
import rowcount.ChangeCountReader

class SqlLongListUpdateCountAlt(
    val sourceSql: String,
    val longValue: Long,
    val values: List<String>,
) : ConnectionFunction {
    override fun invoke(connection: Any?): Any? {
        val conn = connection as SqlConnection
        val statement = conn.prepare(sourceSql)
        return try {
            var columnIndex: Int = 1

            columnIndex.also {
                statement.bindLong(it, longValue)
            }

            values.forEachIndexed { index, value ->
                statement.bindText(columnIndex + 1 + index, value)
            }
            statement.step()
            // Returns the count of rows changed by the statement just stepped.
            ChangeCountReader.readChangeCount(conn)
        } finally {
            statement.close()
        }
    }
}
