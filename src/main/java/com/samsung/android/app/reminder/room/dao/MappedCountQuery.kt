package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import binding.StatementBinder

class MappedCountQuery(val sql: String, val mapper: androidx.core.view.w) :
    (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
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
