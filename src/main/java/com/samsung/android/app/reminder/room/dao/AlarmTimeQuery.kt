/*
 * Runs a caller-supplied SQL query on the SQLiteConnection passed to invoke and maps every result
 * row to an AlarmTime. It binds the arguments first, then resolves sixteen column indices by name,
 * then steps through the rows. The query must therefore return all of those columns under those
 * names. The finally block closes the statement whether mapping finishes or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AlarmTime

/**
 * args fills sqlQuery's placeholders in list order, one value per placeholder.
 */
class AlarmTimeQuery(
	private val sqlQuery: String,
	private val args: List<String?>
) : (Any?) -> Any {
	override fun invoke(argument: Any?): Any {
		val connection = argument as SQLiteConnection
		val statement = connection.prepare(
			sqlQuery
		)
		try {
			// Bind positions start at 1, so for args ["a", null] this binds text "a" at 1 and NULL
			// at 2.
			var index = 1
			for (rawValue in args) {
				if (rawValue == null) {
					statement.bindNull(index)
				} else {
					statement.bindText(
						index,
						rawValue
					)
				}
				index++
			}
			// Indices are looked up once, before stepping. Room's getColumnIndexOrThrow throws if
			// the result has no column of that name.
			val columnIndexOrThrow = getColumnIndexOrThrow(
				statement,
				"alert_time"
			)
			val columnIndexOrThrow2 = getColumnIndexOrThrow(
				statement,
				"remind_time"
			)
			val columnIndexOrThrow3 = getColumnIndexOrThrow(
				statement,
				"repeat_weekdays"
			)
			val columnIndexOrThrow4 = getColumnIndexOrThrow(
				statement,
				"tpo_type"
			)
			val columnIndexOrThrow5 = getColumnIndexOrThrow(
				statement,
				"rrule"
			)
			val columnIndexOrThrow6 = getColumnIndexOrThrow(
				statement,
				"extra"
			)
			val columnIndexOrThrow7 = getColumnIndexOrThrow(
				statement,
				"event_status"
			)
			val columnIndexOrThrow8 = getColumnIndexOrThrow(
				statement,
				"repeat_type"
			)
			val columnIndexOrThrow9 = getColumnIndexOrThrow(
				statement,
				"snooze_time"
			)
			val columnIndexOrThrow10 = getColumnIndexOrThrow(
				statement,
				"time_dismissed"
			)
			val columnIndexOrThrow11 = getColumnIndexOrThrow(
				statement,
				"notification_time"
			)
			val columnIndexOrThrow12 = getColumnIndexOrThrow(
				statement,
				"sound_type"
			)
			val columnIndexOrThrow13 = getColumnIndexOrThrow(
				statement,
				"alert_type"
			)
			val columnIndexOrThrow14 = getColumnIndexOrThrow(
				statement,
				"notify_type"
			)
			val columnIndexOrThrow15 = getColumnIndexOrThrow(
				statement,
				"_id"
			)
			val columnIndexOrThrow16 = getColumnIndexOrThrow(
				statement,
				"reminder_uuid"
			)
			val result = mutableListOf<AlarmTime>()
			// Each step moves to the next row; a query with no rows yields an empty list, not
			// null.
			while (statement.step()) {
				val remindTime = statement.getLong(columnIndexOrThrow2)
				val repeatWeekdays = statement.getLong(columnIndexOrThrow3).toInt()
				val tpoType = statement.getLong(columnIndexOrThrow4).toInt()
				// Only rrule and extra are checked for NULL. The numeric columns go straight
				// through getLong, which SQLite answers with 0 for a NULL value.
				val rrule = if (statement.isNull(columnIndexOrThrow5)) {
					null
				} else {
					statement.getText(columnIndexOrThrow5)
				}
				val extra = if (statement.isNull(columnIndexOrThrow6)) {
					null
				} else {
					statement.getText(columnIndexOrThrow6)
				}
				val repeatType = statement.getLong(columnIndexOrThrow8).toInt()
				val alertType = statement.getLong(columnIndexOrThrow13).toInt()
				val alarmId = statement.getLong(columnIndexOrThrow15).toInt()
				val reminderUuid = statement.getText(columnIndexOrThrow16)
				result.add(
					AlarmTime(
						alarmId,
						reminderUuid,
						repeatType,
						alertType,
						remindTime,
						repeatWeekdays,
						tpoType,
						rrule,
						extra
					).apply {
						// These seven fields are not constructor parameters, so they are assigned
						// on the new object while the statement is still on the same row.
						this.alertTime = statement.getLong(columnIndexOrThrow)
						this.eventStatus = statement.getLong(columnIndexOrThrow7).toInt()
						this.snoozeTime = statement.getLong(columnIndexOrThrow9)
						this.dismissedTime = statement.getLong(columnIndexOrThrow10)
						this.notificationTime = statement.getLong(columnIndexOrThrow11)
						this.soundType = statement.getLong(columnIndexOrThrow12).toInt()
						this.notifyType = statement.getLong(columnIndexOrThrow14).toInt()
					}
				)
			}
			return result
		} finally {
			statement.close()
		}
	}
}
