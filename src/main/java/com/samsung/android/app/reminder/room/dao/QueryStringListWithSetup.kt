/*
 * Prepares sql and lets the given RoomRawQuery's binding function fill its parameters, then
 * collects column 0 of every row as text.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class QueryStringListWithSetup(
    private val sql: String,
    private val statementBinder: androidx.room.RoomRawQuery
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(sql)
        val results = mutableListOf<String>()
        try {
            // Only the binder comes from the raw query and the statement text comes from sql, so
            // the two must agree on parameter count and order.
            statementBinder.getBindingFunction().invoke(statement)
            while (statement.step()) {
                results.add(statement.getText(0))
            }
        } finally {
            statement.close()
        }
        return results
    }
}
