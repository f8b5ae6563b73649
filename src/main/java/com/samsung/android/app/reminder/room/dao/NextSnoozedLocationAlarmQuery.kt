/*
 * Finds the location alarm whose snooze time comes soonest after a given moment and maps that row
 * to an AlarmPlace, or returns null when there is none. invoke binds the cutoff, resolves
 * twenty-three column indices by name, then steps at most once because of LIMIT 1. The constructor
 * values and the fields set afterwards in apply all come from that one row. The finally block
 * closes the statement on every path, including the null return.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AlarmPlace

/**
 * snoozeAfter is exclusive: with snoozeAfter 1000 and rows snoozed at 1000, 1500 and 2000, the
 * query picks 1500.
 */
class NextSnoozedLocationAlarmQuery(
	private val snoozeAfter: Long
) : (Any?) -> Any? {
	override fun invoke(argument: Any?): Any? {
		val connection = argument as SQLiteConnection
		val statement =
			connection.prepare("SELECT * FROM location_event WHERE snooze_time > ?  ORDER BY snooze_time ASC LIMIT 1")
		try {
			// The only placeholder is position 1. getColumnIndexOrThrow below throws if
			// location_event lacks any of the named columns.
			statement.bindLong(1, snoozeAfter)
			val columnIndexOrThrow = getColumnIndexOrThrow(
				statement,
				"transition_type"
			)
			val columnIndexOrThrow2 = getColumnIndexOrThrow(
				statement,
				"prev_transition_type"
			)
			val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "latitude")
			val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "longitude")
			val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "address")
			val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "locality")
			val columnIndexOrThrow7 = getColumnIndexOrThrow(
				statement,
				"geofence_id"
			)
			val columnIndexOrThrow8 = getColumnIndexOrThrow(
				statement,
				"place_of_interest"
			)
			val columnIndexOrThrow9 = getColumnIndexOrThrow(
				statement,
				"unified_profile_type"
			)
			val columnIndexOrThrow10 = getColumnIndexOrThrow(
				statement,
				"unified_profile_name"
			)
			val columnIndexOrThrow11 = getColumnIndexOrThrow(
				statement,
				"during_option_start_time"
			)
			val columnIndexOrThrow12 = getColumnIndexOrThrow(
				statement,
				"during_option_end_time"
			)
			val columnIndexOrThrow13 = getColumnIndexOrThrow(statement, "radius")
			val columnIndexOrThrow14 = getColumnIndexOrThrow(
				statement,
				"event_status"
			)
			val columnIndexOrThrow15 = getColumnIndexOrThrow(
				statement,
				"repeat_type"
			)
			val columnIndexOrThrow16 = getColumnIndexOrThrow(
				statement,
				"snooze_time"
			)
			val columnIndexOrThrow17 = getColumnIndexOrThrow(
				statement,
				"time_dismissed"
			)
			val columnIndexOrThrow18 = getColumnIndexOrThrow(
				statement,
				"notification_time"
			)
			val columnIndexOrThrow19 = getColumnIndexOrThrow(
				statement,
				"sound_type"
			)
			val columnIndexOrThrow20 = getColumnIndexOrThrow(
				statement,
				"alert_type"
			)
			val columnIndexOrThrow21 = getColumnIndexOrThrow(
				statement,
				"notify_type"
			)
			val columnIndexOrThrow22 = getColumnIndexOrThrow(
				statement,
				"_id"
			)
			val columnIndexOrThrow23 = getColumnIndexOrThrow(
				statement,
				"reminder_uuid"
			)
			// A false step means no row has a snooze_time above the cutoff, so control falls
			// through to the null return.
			if (statement.step()) {
				val transitionType = statement.getLong(columnIndexOrThrow).toInt()
				val prevTransitionType = statement.getLong(columnIndexOrThrow2).toInt()
				val latitude = statement.getDouble(columnIndexOrThrow3)
				val longitude = statement.getDouble(columnIndexOrThrow4)
				// address, locality, place_of_interest and unified_profile_name are NULL-checked
				// and may be null in the result. reminder_uuid is read with getText without a
				// check.
				val address = if (statement.isNull(columnIndexOrThrow5)) {
					null
				} else {
					statement.getText(columnIndexOrThrow5)
				}
				val locality = if (statement.isNull(columnIndexOrThrow6)) {
					null
				} else {
					statement.getText(columnIndexOrThrow6)
				}
				// Integer columns are read as Long and narrowed with toInt, while latitude,
				// longitude and radius stay Double.
				val geofenceId = statement.getLong(columnIndexOrThrow7).toInt()
				val placeOfInterest = if (statement.isNull(columnIndexOrThrow8)) {
					null
				} else {
					statement.getText(columnIndexOrThrow8)
				}
				val unifiedProfileType = statement.getLong(columnIndexOrThrow9).toInt()
				val unifiedProfileName = if (statement.isNull(columnIndexOrThrow10)) {
					null
				} else {
					statement.getText(columnIndexOrThrow10)
				}
				val duringOptionStartTime = statement.getLong(columnIndexOrThrow11)
				val duringOptionEndTime = statement.getLong(columnIndexOrThrow12)
				val radius = statement.getDouble(columnIndexOrThrow13)
				val repeatType = statement.getLong(columnIndexOrThrow15).toInt()
				val alertType = statement.getLong(columnIndexOrThrow20).toInt()
				val alarmId = statement.getLong(columnIndexOrThrow22).toInt()
				val reminderUuid = statement.getText(columnIndexOrThrow23)
				// The whole return expression, apply block included, is evaluated before finally
				// closes the statement. That is why the reads inside apply still see the current
				// row.
				return AlarmPlace(
					alarmId,
					reminderUuid,
					repeatType,
					alertType,
					transitionType,
					prevTransitionType,
					latitude,
					longitude,
					address,
					locality,
					geofenceId,
					placeOfInterest,
					unifiedProfileType,
					unifiedProfileName,
					duringOptionStartTime,
					duringOptionEndTime,
					radius
				).apply {
					// These six fields are not constructor parameters, so they are assigned on the
					// new AlarmPlace from the same row.
					this.eventStatus = statement.getLong(columnIndexOrThrow14).toInt()
					this.snoozeTime = statement.getLong(columnIndexOrThrow16)
					this.dismissedTime = statement.getLong(columnIndexOrThrow17)
					this.notificationTime = statement.getLong(columnIndexOrThrow18)
					this.soundType = statement.getLong(columnIndexOrThrow19).toInt()
					this.notifyType = statement.getLong(columnIndexOrThrow21).toInt()
				}
			}
			return null
		} finally {
			statement.close()
		}
	}
}
