/*
 * Lists the reminder_uuid of every alarm_event with event_status 1 whose alert_time equals the
 * given value exactly. It returns an empty list when nothing matches and closes the statement in
 * finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ReminderUuidsByAlertTimeQuery(
	private val alertTime: Long
) : (Any?) -> Any {
	override fun invoke(argument: Any?): Any {
		val connection = argument as SQLiteConnection
		val statement =
			connection.prepare("SELECT reminder_uuid FROM alarm_event WHERE event_status = 1 AND alert_time = ?")
		try {
			statement.bindLong(1, alertTime)
			val result = mutableListOf<String>()
			while (statement.step()) {
				result.add(statement.getText(0))
			}
			return result
		} finally {
			statement.close()
		}
	}
}
