package com.samsung.android.app.reminder.room.dao

import app.util2.UpdateUtils
import com.samsung.android.app.reminder.model.type.AlarmPlace
import db.SqlConnection
import re.ConnectionFunction

class NextSnoozedLocationAlarmQuery(
	private val snoozeAfter: Long
) : ConnectionFunction {
	override fun invoke(argument: Any?): Any? {
		val connection = argument as SqlConnection
		// The comparison is strict, so a snooze exactly at snoozeAfter is skipped; LIMIT 1 gives
		// the earliest later snooze.
		val statement =
			connection.prepare("SELECT * FROM location_event WHERE snooze_time > ?  ORDER BY snooze_time ASC LIMIT 1")
		try {
			statement.bindLong(1, snoozeAfter)
			// Since the query uses SELECT *, column positions are looked up by name, and a missing
			// column throws before any row is read.
			val columnIndexOrThrow = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"transition_type"
			)
			val columnIndexOrThrow2 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"prev_transition_type"
			)
			val columnIndexOrThrow3 = UpdateUtils.getColumnIndexOrThrow(statement, "latitude")
			val columnIndexOrThrow4 = UpdateUtils.getColumnIndexOrThrow(statement, "longitude")
			val columnIndexOrThrow5 = UpdateUtils.getColumnIndexOrThrow(statement, "address")
			val columnIndexOrThrow6 = UpdateUtils.getColumnIndexOrThrow(statement, "locality")
			val columnIndexOrThrow7 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"geofence_id"
			)
			val columnIndexOrThrow8 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"place_of_interest"
			)
			val columnIndexOrThrow9 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"unified_profile_type"
			)
			val columnIndexOrThrow10 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"unified_profile_name"
			)
			val columnIndexOrThrow11 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"during_option_start_time"
			)
			val columnIndexOrThrow12 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"during_option_end_time"
			)
			val columnIndexOrThrow13 = UpdateUtils.getColumnIndexOrThrow(statement, "radius")
			val columnIndexOrThrow14 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"event_status"
			)
			val columnIndexOrThrow15 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"repeat_type"
			)
			val columnIndexOrThrow16 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"snooze_time"
			)
			val columnIndexOrThrow17 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"time_dismissed"
			)
			val columnIndexOrThrow18 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"notification_time"
			)
			val columnIndexOrThrow19 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"sound_type"
			)
			val columnIndexOrThrow20 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"alert_type"
			)
			val columnIndexOrThrow21 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"notify_type"
			)
			val columnIndexOrThrow22 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"_id"
			)
			val columnIndexOrThrow23 = UpdateUtils.getColumnIndexOrThrow(
				statement,
				"reminder_uuid"
			)
			// Only the first row is read, and at most one row exists.
			if (statement.step()) {
				val transitionType = statement.getLong(columnIndexOrThrow).toInt()
				val prevTransitionType = statement.getLong(columnIndexOrThrow2).toInt()
				// Latitude, longitude and radius are read as doubles; NULL is not checked for
				// them, only for address, locality, place_of_interest and unified_profile_name.
				val latitude = statement.getDouble(columnIndexOrThrow3)
				val longitude = statement.getDouble(columnIndexOrThrow4)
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
				// Integer columns such as geofence_id are narrowed from Long with toInt.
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
					// These fields are set after construction but still read from the same row,
					// before the statement closes in finally.
					this.eventStatus = statement.getLong(columnIndexOrThrow14).toInt()
					this.snoozeTime = statement.getLong(columnIndexOrThrow16)
					this.dismissedTime = statement.getLong(columnIndexOrThrow17)
					this.notificationTime = statement.getLong(columnIndexOrThrow18)
					this.soundType = statement.getLong(columnIndexOrThrow19).toInt()
					this.notifyType = statement.getLong(columnIndexOrThrow21).toInt()
				}
			}
			// No snoozed location event after the given time gives null.
			return null
		} finally {
			statement.close()
		}
	}
}
