/*
 * Deletes every row of condition_preset with one statement on the given connection, then returns
 * Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DeleteConditionPresetsAction : (Any?) -> Any? {
	override fun invoke(argument: Any?): Any? {
		val connection = argument as SQLiteConnection
		val statement =
			connection.prepare("DELETE FROM condition_preset")
		try {
			statement.step()
			return Unit
		} finally {
			statement.close()
		}
	}
}
