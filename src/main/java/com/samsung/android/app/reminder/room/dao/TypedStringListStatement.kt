package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * The sql must have one more placeholder than there are strings, because the first is always bound
 * to 3.
 */
class TypedStringListStatement(
        private val sql: String,
        private val values: List<String>
) : (Any?) -> Unit {
    override fun invoke(connection: Any?) {
        val statement = (connection as SQLiteConnection).prepare(sql)
        try {
            // The first placeholder takes the fixed value 3, the strings follow from the second on.
            statement.bindLong(1, 3)
            // Strings start at placeholder 2, so with values [a, b], a goes to 2 and b goes to 3.
            var argIndex = 2
            for (_item in values) {
                statement.bindText(argIndex, _item)
                argIndex++
            }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
