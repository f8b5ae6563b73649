package com.samsung.android.app.reminder.room.dao

import F1.SqlConnection
import re.ConnectionFunction

class StringListQuery4(
    val sql: String,
    val args: List<String>
) : ConnectionFunction {

    /**
     * The first column of each row is collected as text, and no rows give an empty list.
     */
    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SqlConnection).prepare(sql)
        try {
            var index = 1
            for (arg in args) {
                statement.bindText(index, arg)
                index++
            }
            val result = ArrayList<String>()
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
