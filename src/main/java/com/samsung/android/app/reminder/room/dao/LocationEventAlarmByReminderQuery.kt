/*
 * Reads the place-based alarm of one reminder from location_event and builds an AlarmPlace from
 * it, or returns null when the reminder has none. It runs as a function on the androidx.sqlite
 * connection passed as its argument. It prepares the query, binds the uuid, resolves every column
 * index by name, reads at most one row and closes the statement in finally. Some row values go
 * into the AlarmPlace constructor and the rest are set on the built object afterwards, so both
 * parts must be updated when a column is added.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmPlace

/**
 * The uuid is the only input. Each invoke prepares a fresh statement, so one instance can be run
 * more than once.
 */
class LocationEventAlarmByReminderQuery(
    val reminderUuid: String,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _conn = p1 as SQLiteConnection
        // There is no ORDER BY and no other filter, so any row for the uuid can match, whatever
        // its event status.
        val _stmt: SQLiteStatement = _conn.prepare("SELECT * FROM location_event WHERE reminder_uuid = ?")
        var _result: Alarm?
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, reminderUuid)
            // All indexes are looked up before stepping, so a missing column throws before any
            // value is read.
            val _columnIndexOfTransitionType: Int = getColumnIndexOrThrow(_stmt, "transition_type")
            val _columnIndexOfPrevTransitionType: Int = getColumnIndexOrThrow(_stmt, "prev_transition_type")
            val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
            val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
            val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
            val _columnIndexOfLocality: Int = getColumnIndexOrThrow(_stmt, "locality")
            val _columnIndexOfGeofenceId: Int = getColumnIndexOrThrow(_stmt, "geofence_id")
            val _columnIndexOfPlaceOfInterest: Int = getColumnIndexOrThrow(_stmt, "place_of_interest")
            val _columnIndexOfUnifiedProfileType: Int = getColumnIndexOrThrow(_stmt, "unified_profile_type")
            val _columnIndexOfUnifiedProfileName: Int = getColumnIndexOrThrow(_stmt, "unified_profile_name")
            val _columnIndexOfDuringOptionStartTime: Int = getColumnIndexOrThrow(_stmt, "during_option_start_time")
            val _columnIndexOfDuringOptionEndTime: Int = getColumnIndexOrThrow(_stmt, "during_option_end_time")
            val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
            val _columnIndexOfEventStatus: Int = getColumnIndexOrThrow(_stmt, "event_status")
            val _columnIndexOfRepeatType: Int = getColumnIndexOrThrow(_stmt, "repeat_type")
            val _columnIndexOfSnoozeTime: Int = getColumnIndexOrThrow(_stmt, "snooze_time")
            val _columnIndexOfTimeDismissed: Int = getColumnIndexOrThrow(_stmt, "time_dismissed")
            val _columnIndexOfNotificationTime: Int = getColumnIndexOrThrow(_stmt, "notification_time")
            val _columnIndexOfSoundType: Int = getColumnIndexOrThrow(_stmt, "sound_type")
            val _columnIndexOfAlertType: Int = getColumnIndexOrThrow(_stmt, "alert_type")
            val _columnIndexOfNotifyType: Int = getColumnIndexOrThrow(_stmt, "notify_type")
            val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfReminderUuid: Int = getColumnIndexOrThrow(_stmt, "reminder_uuid")
            // Only the first row is used; further rows for the same uuid are ignored.
            if (_stmt.step()) {
                val _tmpTransitionType: Int
                _tmpTransitionType = _stmt.getLong(_columnIndexOfTransitionType).toInt()
                val _tmpPrevTransitionType: Int
                _tmpPrevTransitionType = _stmt.getLong(_columnIndexOfPrevTransitionType).toInt()
                val _tmpLatitude: Double
                // Numeric columns are read without isNull. Only address, locality,
                // place_of_interest and unified_profile_name can come back as null.
                _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                val _tmpLongitude: Double
                _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                val _tmpAddress: String?
                if (_stmt.isNull(_columnIndexOfAddress)) {
                    _tmpAddress = null
                } else {
                    _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                }
                val _tmpLocality: String?
                if (_stmt.isNull(_columnIndexOfLocality)) {
                    _tmpLocality = null
                } else {
                    _tmpLocality = _stmt.getText(_columnIndexOfLocality)
                }
                val _tmpGeofenceId: Int
                // geofence_id is narrowed from a 64-bit value to Int, like the other type and
                // status fields.
                _tmpGeofenceId = _stmt.getLong(_columnIndexOfGeofenceId).toInt()
                val _tmpPlaceOfInterest: String?
                if (_stmt.isNull(_columnIndexOfPlaceOfInterest)) {
                    _tmpPlaceOfInterest = null
                } else {
                    _tmpPlaceOfInterest = _stmt.getText(_columnIndexOfPlaceOfInterest)
                }
                val _tmpUnifiedProfileType: Int
                _tmpUnifiedProfileType = _stmt.getLong(_columnIndexOfUnifiedProfileType).toInt()
                val _tmpUnifiedProfileName: String?
                if (_stmt.isNull(_columnIndexOfUnifiedProfileName)) {
                    _tmpUnifiedProfileName = null
                } else {
                    _tmpUnifiedProfileName = _stmt.getText(_columnIndexOfUnifiedProfileName)
                }
                val _tmpDuringOptionStartTime: Long
                // The two during-option times stay 64-bit Long values and are not narrowed.
                _tmpDuringOptionStartTime = _stmt.getLong(_columnIndexOfDuringOptionStartTime)
                val _tmpDuringOptionEndTime: Long
                _tmpDuringOptionEndTime = _stmt.getLong(_columnIndexOfDuringOptionEndTime)
                val _tmpRadius: Double
                _tmpRadius = _stmt.getDouble(_columnIndexOfRadius)
                val _tmpRepeatType: Int
                _tmpRepeatType = _stmt.getLong(_columnIndexOfRepeatType).toInt()
                val _tmpAlertType: Int
                _tmpAlertType = _stmt.getLong(_columnIndexOfAlertType).toInt()
                val _tmpIndex: Int
                _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
                val _tmpReminderUuid: String
                _tmpReminderUuid = _stmt.getText(_columnIndexOfReminderUuid)
                val _tmpAlarm: AlarmPlace
                // The constructor argument order differs from the column lookup order. Index,
                // uuid, repeat type and alert type come first, then the location fields, ending
                // with radius.
                _tmpAlarm = AlarmPlace(_tmpIndex,_tmpReminderUuid,_tmpRepeatType,_tmpAlertType,
                    _tmpTransitionType,_tmpPrevTransitionType,_tmpLatitude,_tmpLongitude,_tmpAddress,
                    _tmpLocality,_tmpGeofenceId,_tmpPlaceOfInterest,_tmpUnifiedProfileType,_tmpUnifiedProfileName,
                    _tmpDuringOptionStartTime,_tmpDuringOptionEndTime,_tmpRadius)
                // These six values are not constructor parameters, so they are assigned after
                // construction. Without these lines they would keep whatever values AlarmPlace
                // starts with.
                _tmpAlarm.eventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
                _tmpAlarm.snoozeTime = _stmt.getLong(_columnIndexOfSnoozeTime)
                // The column time_dismissed fills the dismissedTime property; the names differ, so
                // searching for one name will not find the other.
                _tmpAlarm.dismissedTime = _stmt.getLong(_columnIndexOfTimeDismissed)
                _tmpAlarm.notificationTime = _stmt.getLong(_columnIndexOfNotificationTime)
                _tmpAlarm.soundType = _stmt.getLong(_columnIndexOfSoundType).toInt()
                _tmpAlarm.notifyType = _stmt.getLong(_columnIndexOfNotifyType).toInt()
                // The result is typed as Alarm, so callers get the base type and must check for
                // AlarmPlace to reach the place fields.
                _result = _tmpAlarm
            } else {
                _result = null
            }
        } finally {
            // Closed in finally, so the statement is released even when a column lookup or read
            // throws.
            _stmt.close()
        }
        return _result
    }
}
