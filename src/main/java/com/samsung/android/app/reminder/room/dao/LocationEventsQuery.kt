/*
 * Loads every row of location_event as an AlarmPlace and returns them as a List<Alarm>. Column
 * indexes are looked up by name once, before stepping, and reused for each row. Each row's values
 * go positionally into the AlarmPlace constructor, and six fields outside the constructor are then
 * set as properties. The statement is closed in finally, so it is released even when a column is
 * missing or a read throws. With no rows the result is an empty list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmPlace

internal class LocationEventsQuery : (SQLiteConnection) -> List<Alarm> {
    override fun invoke(db: SQLiteConnection): List<Alarm> {
        // There is no ORDER BY, so the list follows whatever order SQLite returns the rows in.
        val _sql: String = "SELECT * FROM location_event"
        val _stmt = db.prepare(_sql)
        try {
            // getColumnIndexOrThrow fails when a named column is absent from the result, so
            // renaming a table column means updating its name here.
            val _columnIndexOfTransitionType = getColumnIndexOrThrow(_stmt, "transition_type")
            val _columnIndexOfPrevTransitionType = getColumnIndexOrThrow(_stmt, "prev_transition_type")
            val _columnIndexOfLatitude = getColumnIndexOrThrow(_stmt, "latitude")
            val _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt, "longitude")
            val _columnIndexOfAddress = getColumnIndexOrThrow(_stmt, "address")
            val _columnIndexOfLocality = getColumnIndexOrThrow(_stmt, "locality")
            val _columnIndexOfGeofenceId = getColumnIndexOrThrow(_stmt, "geofence_id")
            val _columnIndexOfPlaceOfInterest = getColumnIndexOrThrow(_stmt, "place_of_interest")
            val _columnIndexOfUnifiedProfileType = getColumnIndexOrThrow(_stmt, "unified_profile_type")
            val _columnIndexOfUnifiedProfileName = getColumnIndexOrThrow(_stmt, "unified_profile_name")
            val _columnIndexOfDuringStartTime = getColumnIndexOrThrow(_stmt, "during_option_start_time")
            val _columnIndexOfDuringEndTime = getColumnIndexOrThrow(_stmt, "during_option_end_time")
            val _columnIndexOfRadius = getColumnIndexOrThrow(_stmt, "radius")
            val _columnIndexOfEventStatus = getColumnIndexOrThrow(_stmt, "event_status")
            val _columnIndexOfRepeatType = getColumnIndexOrThrow(_stmt, "repeat_type")
            val _columnIndexOfSnoozeTime = getColumnIndexOrThrow(_stmt, "snooze_time")
            val _columnIndexOfDismissedTime = getColumnIndexOrThrow(_stmt, "time_dismissed")
            val _columnIndexOfNotificationTime = getColumnIndexOrThrow(_stmt, "notification_time")
            val _columnIndexOfSoundType = getColumnIndexOrThrow(_stmt, "sound_type")
            val _columnIndexOfAlertType = getColumnIndexOrThrow(_stmt, "alert_type")
            val _columnIndexOfNotifyType = getColumnIndexOrThrow(_stmt, "notify_type")
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfReminderUuid = getColumnIndexOrThrow(_stmt, "reminder_uuid")
            // The list is typed List<Alarm>, although every element built here is an AlarmPlace.
            val _result: MutableList<Alarm> = ArrayList<Alarm>()
            // Builds one Alarm per step; step() returns false after the last row.
            while (_stmt.step()) {
                val _item: Alarm
                val _tmpTransitionType: Int
                // Integer columns are read as Long and narrowed with toInt(), which keeps only the
                // low 32 bits, so a stored 4294967297 becomes 1.
                _tmpTransitionType = _stmt.getLong(_columnIndexOfTransitionType).toInt()
                val _tmpPrevTransitionType: Int
                _tmpPrevTransitionType = _stmt.getLong(_columnIndexOfPrevTransitionType).toInt()
                val _tmpLatitude: Double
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
                _tmpGeofenceId = _stmt.getLong(_columnIndexOfGeofenceId).toInt()
                val _tmpInterestOfPlace: String?
                if (_stmt.isNull(_columnIndexOfPlaceOfInterest)) {
                    _tmpInterestOfPlace = null
                } else {
                    _tmpInterestOfPlace = _stmt.getText(_columnIndexOfPlaceOfInterest)
                }
                val _tmpUnifiedProfileType: Int
                _tmpUnifiedProfileType = _stmt.getLong(_columnIndexOfUnifiedProfileType).toInt()
                val _tmpUnifiedProfileName: String?
                if (_stmt.isNull(_columnIndexOfUnifiedProfileName)) {
                    _tmpUnifiedProfileName = null
                } else {
                    _tmpUnifiedProfileName = _stmt.getText(_columnIndexOfUnifiedProfileName)
                }
                val _tmpStartTime: Long
                // during_option_start_time and during_option_end_time become the start and end
                // times passed near the end of the constructor call.
                _tmpStartTime = _stmt.getLong(_columnIndexOfDuringStartTime)
                val _tmpEndTime: Long
                _tmpEndTime = _stmt.getLong(_columnIndexOfDuringEndTime)
                val _tmpRadius: Double
                _tmpRadius = _stmt.getDouble(_columnIndexOfRadius)
                val _tmpRepeatType: Int
                _tmpRepeatType = _stmt.getLong(_columnIndexOfRepeatType).toInt()
                val _tmpAlertType: Int
                _tmpAlertType = _stmt.getLong(_columnIndexOfAlertType).toInt()
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpReminderUuid: String
                _tmpReminderUuid = _stmt.getText(_columnIndexOfReminderUuid)
                // The arguments are positional. Id, reminder UUID, repeat type and alert type come
                // first, then the location values in the order their indexes were looked up,
                // ending with radius. Reordering the constructor parameters means reordering this
                // call.
                _item = AlarmPlace(_tmpId, _tmpReminderUuid, _tmpRepeatType, _tmpAlertType, _tmpTransitionType, _tmpPrevTransitionType, _tmpLatitude, _tmpLongitude, _tmpAddress, _tmpLocality,
                    _tmpGeofenceId, _tmpInterestOfPlace, _tmpUnifiedProfileType, _tmpUnifiedProfileName, _tmpStartTime, _tmpEndTime, _tmpRadius
                )
                // event_status, snooze_time, time_dismissed, notification_time, sound_type and
                // notify_type are not constructor arguments, so they are assigned to the built
                // object afterwards.
                val _tmpEventStatus: Int
                _tmpEventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
                _item.eventStatus = _tmpEventStatus
                val _tmpSnoozeTime: Long
                _tmpSnoozeTime = _stmt.getLong(_columnIndexOfSnoozeTime)
                _item.snoozeTime = _tmpSnoozeTime
                val _tmpDismissedTime: Long
                _tmpDismissedTime = _stmt.getLong(_columnIndexOfDismissedTime)
                _item.dismissedTime = _tmpDismissedTime
                val _tmpNotificationTime: Long
                _tmpNotificationTime = _stmt.getLong(_columnIndexOfNotificationTime)
                _item.notificationTime = _tmpNotificationTime
                val _tmpSoundType: Int
                _tmpSoundType = _stmt.getLong(_columnIndexOfSoundType).toInt()
                _item.soundType = _tmpSoundType
                val _tmpNotifyType: Int
                _tmpNotifyType = _stmt.getLong(_columnIndexOfNotifyType).toInt()
                _item.notifyType = _tmpNotifyType
                // The item is added only after all six properties are set, so the returned list
                // holds no partly filled alarm.
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs both on the return path and on exceptions.
            _stmt.close()
        }
    }
}
