package com.samsung.android.app.reminder.room.dao

import binding.StatementBinder
import db.SqlConnection
import functions.ConnectionFunction

class MappedCountQuery(val sql: String, val mapper: androidx.core.view.w) :
    ConnectionFunction<SqlConnection, Int> {
    override fun invoke(connection: SqlConnection): Int {
        val statement = connection.prepare(sql = sql)
        try {
            (mapper.a as StatementBinder).invoke(statement)
            // Reads the first column of the first row as an Int; an empty result gives 0.
            return if (statement.step()) statement.getLong(index = 0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
