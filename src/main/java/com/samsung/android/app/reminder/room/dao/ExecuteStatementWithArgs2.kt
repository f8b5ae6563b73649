/*
 * Executes a caller-supplied statement once, binding each argument as text from position 1 in list
 * order. It reads no rows, closes the statement and returns Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ExecuteStatementWithArgs2(
	private val sqlQuery: String,
	private val args: List<String>
) : (Any?) -> Any? {
	override fun invoke(argument: Any?): Any? {
		val connection = argument as SQLiteConnection
		val statement = connection.prepare(
			sqlQuery
		)
		try {
			var index = 1
			for (arg in args) {
				statement.bindText(
					index,
					arg
				)
				index++
			}
			statement.step()
			return Unit
		} finally {
			statement.close()
		}
	}
}
