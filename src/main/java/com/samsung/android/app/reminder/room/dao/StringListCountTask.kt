package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import functions.ConnectionFunction
import melnelio.ConnectionUtil

class StringListCountTask(val sql: String, val args: List<String>) : ConnectionFunction {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SqlConnection
        val statement = connection.prepare(sql)
        try {
            for ((i, arg) in args.withIndex()) {
                statement.bindText(i + 1, arg)
            }
            statement.step()
            // Returns how many rows the statement changed on this connection.
            return ConnectionUtil.countChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
