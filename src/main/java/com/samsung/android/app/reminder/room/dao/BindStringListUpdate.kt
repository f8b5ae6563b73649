package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import functions.ConnectionFunction

/**
 * Binds every string in order to placeholders 1..n and runs a single step; the SQL must hold
 * exactly as many placeholders as there are values.
 */
class BindStringListUpdate(
    val sql: String,
    val values: List<String>
) : ConnectionFunction {

    override fun invoke(p1: Any?): Any {
        val connection = p1 as SqlConnection
        val statement = connection.prepare(sql)
        try {
            var i = 1
            for (str in values) {
                statement.bindText(i, str)
                i++
            }
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
