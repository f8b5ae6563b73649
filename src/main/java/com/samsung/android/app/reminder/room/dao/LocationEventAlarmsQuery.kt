/*
 * Reads every location_event row with event_status 1 and turns each row into an AlarmPlace,
 * collected as an Alarm in an ArrayList. Column positions are resolved by name once, and each row
 * is then read by those positions. Values the constructor takes are read first, and the rest are
 * set on the built object. The statement is closed in the finally block whether the loop ends
 * normally or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmPlace

class LocationEventAlarmsQuery : (SQLiteConnection) -> ArrayList<Alarm> {
    override fun invoke(db: SQLiteConnection): ArrayList<Alarm> {
        val statement = db.prepare("SELECT * FROM location_event WHERE event_status = 1")
        try {
            val result = ArrayList<Alarm>()
            // Each index lookup throws if the column is absent from the result. A renamed column
            // therefore fails here, before any row is read, rather than yielding wrong values.
            val columnIndexOrThrow = getColumnIndexOrThrow(statement, "transition_type")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "prev_transition_type")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "latitude")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "longitude")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "address")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "locality")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "geofence_id")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(statement, "place_of_interest")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(statement, "unified_profile_type")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(statement, "unified_profile_name")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(statement, "during_option_start_time")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(statement, "during_option_end_time")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(statement, "radius")
            val columnIndexOrThrow14 = getColumnIndexOrThrow(statement, "event_status")
            val columnIndexOrThrow15 = getColumnIndexOrThrow(statement, "repeat_type")
            val columnIndexOrThrow16 = getColumnIndexOrThrow(statement, "snooze_time")
            val columnIndexOrThrow17 = getColumnIndexOrThrow(statement, "time_dismissed")
            val columnIndexOrThrow18 = getColumnIndexOrThrow(statement, "notification_time")
            val columnIndexOrThrow19 = getColumnIndexOrThrow(statement, "sound_type")
            val columnIndexOrThrow20 = getColumnIndexOrThrow(statement, "alert_type")
            val columnIndexOrThrow21 = getColumnIndexOrThrow(statement, "notify_type")
            val columnIndexOrThrow22 = getColumnIndexOrThrow(statement, "_id")
            val columnIndexOrThrow23 = getColumnIndexOrThrow(statement, "reminder_uuid")
            // step returns false once the rows run out, so a table with no matching row gives an
            // empty list.
            while (statement.step()) {
                // Integer columns are read as Long and narrowed with toInt, which keeps only the
                // low 32 bits of a value outside the Int range.
                val _tmpTransitionType = statement.getLong(columnIndexOrThrow).toInt()
                val _tmpPrevTransitionType = statement.getLong(columnIndexOrThrow2).toInt()
                val _tmpLatitude = statement.getDouble(columnIndexOrThrow3)
                val _tmpLongitude = statement.getDouble(columnIndexOrThrow4)
                // Address, locality, place_of_interest and unified_profile_name are checked with
                // isNull, so a NULL in the column becomes Kotlin null in the field.
                val _tmpAddress = if (statement.isNull(columnIndexOrThrow5)) {
                    null
                } else {
                    statement.getText(columnIndexOrThrow5)
                }
                val _tmpLocality = if (statement.isNull(columnIndexOrThrow6)) {
                    null
                } else {
                    statement.getText(columnIndexOrThrow6)
                }
                val _tmpGeofenceId = statement.getLong(columnIndexOrThrow7).toInt()
                val _tmpPlaceOfInterest = if (statement.isNull(columnIndexOrThrow8)) {
                    null
                } else {
                    statement.getText(columnIndexOrThrow8)
                }
                val _tmpUnifiedProfileType = statement.getLong(columnIndexOrThrow9).toInt()
                val _tmpUnifiedProfileName = if (statement.isNull(columnIndexOrThrow10)) {
                    null
                } else {
                    statement.getText(columnIndexOrThrow10)
                }
                val _tmpDuringOptionStartTime = statement.getLong(columnIndexOrThrow11)
                val _tmpDuringOptionEndTime = statement.getLong(columnIndexOrThrow12)
                val _tmpRadius = statement.getDouble(columnIndexOrThrow13)
                val _tmpRepeatType = statement.getLong(columnIndexOrThrow15).toInt()
                val _tmpAlertType = statement.getLong(columnIndexOrThrow20).toInt()
                // _id is narrowed to Int and passed as the first constructor argument.
                val _tmp = statement.getLong(columnIndexOrThrow22).toInt()
                val _tmpReminderUuid = statement.getText(columnIndexOrThrow23)
                // Arguments are passed by position, so their order must match AlarmPlace's
                // parameters. Latitude and longitude are both Double, and the two during-option
                // times are both Long, so swapping either pair would still compile.
                val item: Alarm = AlarmPlace(
                    _tmp,
                    _tmpReminderUuid,
                    _tmpRepeatType,
                    _tmpAlertType,
                    _tmpTransitionType,
                    _tmpPrevTransitionType,
                    _tmpLatitude,
                    _tmpLongitude,
                    _tmpAddress,
                    _tmpLocality,
                    _tmpGeofenceId,
                    _tmpPlaceOfInterest,
                    _tmpUnifiedProfileType,
                    _tmpUnifiedProfileName,
                    _tmpDuringOptionStartTime,
                    _tmpDuringOptionEndTime,
                    _tmpRadius,
                )
                // Event status, snooze, dismissed, notification, sound and notify values are not
                // constructor arguments. They are assigned after construction from the indexes
                // numbered 14, 16 to 19, and 21.
                item.eventStatus = statement.getLong(columnIndexOrThrow14).toInt()
                item.snoozeTime = statement.getLong(columnIndexOrThrow16)
                item.dismissedTime = statement.getLong(columnIndexOrThrow17)
                item.notificationTime = statement.getLong(columnIndexOrThrow18)
                item.soundType = statement.getLong(columnIndexOrThrow19).toInt()
                item.notifyType = statement.getLong(columnIndexOrThrow21).toInt()
                // The query has no ORDER BY, so rows are appended in whatever order SQLite returns
                // them.
                result.add(item)
            }
            return result
        } finally {
            statement.close()
        }
    }
}
