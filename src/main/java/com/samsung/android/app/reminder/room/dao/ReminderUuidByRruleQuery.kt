package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Selects the reminder_uuid of alarm events whose RRULE contains [rruleToken] and
 * contains [rruleSuffix] either immediately followed by ';' or as its final component.
 */
class ReminderUuidByRruleQuery(
	private val rruleToken: String,
	private val rruleSuffix: String?
) : (Any?) -> Any? {
	override fun invoke(argument: Any?): Any? {
		val connection = argument as SQLiteConnection
		val statement = connection.prepare(
			"SELECT reminder_uuid FROM alarm_event " +
				"WHERE rrule LIKE '%' || ? || '%' AND " +
				"(rrule LIKE '%' || ? || ';' || '%' OR rrule LIKE '%' || ?)"
		)
		try {
			statement.bindText(1, rruleToken)
			// A null suffix makes both suffix LIKE tests evaluate to NULL, so the query then
			// matches no rows at all.
			if (rruleSuffix == null) {
				statement.bindNull(2)
			} else {
				statement.bindText(2, rruleSuffix)
			}
			if (rruleSuffix == null) {
				statement.bindNull(3)
			} else {
				statement.bindText(3, rruleSuffix)
			}
			// Rows are collected in the order SQLite returns them; an empty result yields an empty
			// list, not null.
			val uuids = mutableListOf<String>()
			while (statement.step()) {
				uuids += statement.getText(0)
			}
			return uuids as Any
		} finally {
			statement.close()
		}
	}
}
