/*
 * Runs a caller-supplied SELECT and turns every result row into an AlarmPlace, returned in an
 * ArrayList of Alarm. Arguments are bound first, then every column position is resolved by name
 * once, then rows are stepped until none remain. For each row, seventeen values go through the
 * AlarmPlace constructor and six more are applied by setters on the built item. The statement is
 * closed in the finally block whether mapping finishes or throws, and a query with no rows returns
 * an empty list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmPlace

/**
 * sql must select every column named in invoke and must hold exactly one placeholder per entry of
 * args, because binding is purely positional.
 */
class QueryAlarmPlacesLambda(
    val sql: String,
    val args: List<String?>
) : (Any) -> Any {
    /**
     * The connection arrives as Any, so passing anything other than a SQLiteConnection fails with
     * ClassCastException at this cast.
     */
    override fun invoke(connection: Any): Any {
        val _connection = connection as SQLiteConnection
        val _stmt = _connection.prepare(sql)
        val _result = arrayListOf<Alarm>()
        try {
            // Binds args in list order from index 1, so args of [a, null] bind a at 1 and NULL at
            // 2.
            var _argIndex = 1
            for (i in this.args) {
                if (i == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, i)
                }
                _argIndex++
            }
            // Looking columns up by name lets the query list them in any order, but a missing name
            // throws before any row is read.
            val _columnIndexOfTransitionType =
                _stmt.getColumnIndexOrThrow("transition_type")
            val _columnIndexOfPrevTransitionType =
                _stmt.getColumnIndexOrThrow("prev_transition_type")
            val _columnIndexOfLatitude =
                _stmt.getColumnIndexOrThrow("latitude")
            val _columnIndexOfLongitude =
                _stmt.getColumnIndexOrThrow("longitude")
            val _columnIndexOfAddress =
                _stmt.getColumnIndexOrThrow("address")
            val _columnIndexOfLocality =
                _stmt.getColumnIndexOrThrow("locality")
            val _columnIndexOfGeofenceId =
                _stmt.getColumnIndexOrThrow("geofence_id")
            val _columnIndexOfPlaceOfInterest =
                _stmt.getColumnIndexOrThrow("place_of_interest")
            val _columnIndexOfUnifiedProfileType =
                _stmt.getColumnIndexOrThrow("unified_profile_type")
            val _columnIndexOfUnifiedProfileName =
                _stmt.getColumnIndexOrThrow("unified_profile_name")
            val _columnIndexOfDuringOptionStartTime =
                _stmt.getColumnIndexOrThrow("during_option_start_time")
            val _columnIndexOfDuringOptionEndTime =
                _stmt.getColumnIndexOrThrow("during_option_end_time")
            val _columnIndexOfRadius =
                _stmt.getColumnIndexOrThrow("radius")
            val _columnIndexOfEventStatus =
                _stmt.getColumnIndexOrThrow("event_status")
            val _columnIndexOfRepeatType =
                _stmt.getColumnIndexOrThrow("repeat_type")
            val _columnIndexOfSnoozeTime =
                _stmt.getColumnIndexOrThrow("snooze_time")
            val _columnIndexOfTimeDismissed =
                _stmt.getColumnIndexOrThrow("time_dismissed")
            val _columnIndexOfNotificationTime =
                _stmt.getColumnIndexOrThrow("notification_time")
            val _columnIndexOfSoundType =
                _stmt.getColumnIndexOrThrow("sound_type")
            val _columnIndexOfAlertType =
                _stmt.getColumnIndexOrThrow("alert_type")
            val _columnIndexOfNotifyType =
                _stmt.getColumnIndexOrThrow("notify_type")
            val _columnIndexOfId =
                _stmt.getColumnIndexOrThrow("_id")
            val _columnIndexOfReminderUuid =
                _stmt.getColumnIndexOrThrow("reminder_uuid")
            // Each step advances one row; when it returns false the loop ends and the list built
            // so far is returned.
            while (_stmt.step()) {
                val _tmpTransitionType: Int
                // getLong(...).toInt() keeps only the low 32 bits, so a stored 4294967297 would
                // arrive as 1; the same narrowing applies to every Int field here.
                _tmpTransitionType = _stmt.getLong(_columnIndexOfTransitionType).toInt()
                val _tmpPrevTransitionType: Int
                _tmpPrevTransitionType = _stmt.getLong(_columnIndexOfPrevTransitionType).toInt()
                val _tmpLatitude: Double
                _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                val _tmpLongitude: Double
                _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                // Only address, locality, place_of_interest and unified_profile_name are
                // null-checked; the numeric columns are read directly with no null check.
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
                val _tmpPlaceOfInterest: String?
                if (_stmt.isNull(_columnIndexOfPlaceOfInterest)) {
                    _tmpPlaceOfInterest = null
                } else {
                    _tmpPlaceOfInterest = _stmt.getText(_columnIndexOfPlaceOfInterest)
                }
                val _tmpUnifiedProfileType: Int
                _tmpUnifiedProfileType =
                    _stmt.getLong(_columnIndexOfUnifiedProfileType).toInt()
                val _tmpUnifiedProfileName: String?
                if (_stmt.isNull(_columnIndexOfUnifiedProfileName)) {
                    _tmpUnifiedProfileName = null
                } else {
                    _tmpUnifiedProfileName = _stmt.getText(_columnIndexOfUnifiedProfileName)
                }
                val _tmpDuringOptionStartTime: Long
                _tmpDuringOptionStartTime = _stmt.getLong(_columnIndexOfDuringOptionStartTime)
                val _tmpDuringOptionEndTime: Long
                _tmpDuringOptionEndTime = _stmt.getLong(_columnIndexOfDuringOptionEndTime)
                val _tmpRadius: Double
                _tmpRadius = _stmt.getDouble(_columnIndexOfRadius)
                val _tmpRepeatType: Int
                _tmpRepeatType = _stmt.getLong(_columnIndexOfRepeatType).toInt()
                val _tmpAlertType: Int
                _tmpAlertType = _stmt.getLong(_columnIndexOfAlertType).toInt()
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpReminderUuid: String
                // reminder_uuid is read into a non-null String without an isNull check.
                _tmpReminderUuid = _stmt.getText(_columnIndexOfReminderUuid)
                // The constructor takes its values in a different order from the reads above, with
                // id and uuid first and radius last. Edits must therefore follow the AlarmPlace
                // parameter positions, not the column order.
                val _item: Alarm =
                    AlarmPlace(
                        _tmpId, _tmpReminderUuid, _tmpRepeatType, _tmpAlertType,
                        _tmpTransitionType, _tmpPrevTransitionType, _tmpLatitude, _tmpLongitude,
                        _tmpAddress, _tmpLocality, _tmpGeofenceId, _tmpPlaceOfInterest,
                        _tmpUnifiedProfileType, _tmpUnifiedProfileName, _tmpDuringOptionStartTime,
                        _tmpDuringOptionEndTime, _tmpRadius
                    )
                // event_status, snooze_time, time_dismissed, notification_time, sound_type and
                // notify_type are not constructor arguments, so they are applied to the item after
                // it is built.
                val _tmpEventStatus: Int
                _tmpEventStatus = _stmt.getLong(_columnIndexOfEventStatus).toInt()
                _item.setEventStatus(_tmpEventStatus)
                val _tmpSnoozeTime: Long
                _tmpSnoozeTime = _stmt.getLong(_columnIndexOfSnoozeTime)
                _item.setSnoozeTime(_tmpSnoozeTime)
                val _tmpTimeDismissed: Long
                _tmpTimeDismissed = _stmt.getLong(_columnIndexOfTimeDismissed)
                _item.setDismissedTime(_tmpTimeDismissed)
                val _tmpNotificationTime: Long
                _tmpNotificationTime = _stmt.getLong(_columnIndexOfNotificationTime)
                _item.setNotificationTime(_tmpNotificationTime)
                val _tmpSoundType: Int
                _tmpSoundType = _stmt.getLong(_columnIndexOfSoundType).toInt()
                _item.setSoundType(_tmpSoundType)
                val _tmpNotifyType: Int
                _tmpNotifyType = _stmt.getLong(_columnIndexOfNotifyType).toInt()
                _item.setNotifyType(_tmpNotifyType)
                // Rows are appended in the order the query yields them; nothing here sorts them or
                // removes duplicates.
                _result.add(_item)
            }
        } finally {
            // Closing in finally releases the statement even when a column lookup or a read
            // throws; the exception then propagates to the caller.
            _stmt.close()
        }
        return _result
    }
}
