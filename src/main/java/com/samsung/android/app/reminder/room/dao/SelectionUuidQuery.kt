package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Runs a built uuid query (ReminderQueryHelper.buildSelection) with its values bound to the `?`
 * placeholders in order: text as text, numbers and booleans as integers, null as NULL.
 */
class SelectionUuidQuery(private val sql: String, private val args: List<Any?>) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { index, value ->
                when (value) {
                    null -> statement.bindNull(index + 1)
                    is Boolean -> statement.bindLong(index + 1, if (value) 1L else 0L)
                    is Number -> statement.bindLong(index + 1, value.toLong())
                    else -> statement.bindText(index + 1, value.toString())
                }
            }
            val result = ArrayList<String>()
            while (statement.step()) {
                if (!statement.isNull(0)) {
                    result.add(statement.getText(0))
                }
            }
            return result
        } finally {
            statement.close()
        }
    }
}
