/*
 * Reads one alarm_event row for a reminder uuid and turns it into an AlarmTime, or returns null
 * when no row matches. invoke expects a SQLiteConnection and uses it to prepare the statement. It
 * binds the uuid, looks up every column index by name, steps once, copies the row's values, and
 * closes the statement in finally. The statement is closed even when a column lookup or a read
 * throws. Because columns are found by name, their order in the table does not matter.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AlarmTime

class AlarmEventByReminderQuery(private val reminderUuid: String) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        // Any argument that is not a SQLiteConnection fails here with ClassCastException, before a
        // statement is prepared.
        val conn = connection as SQLiteConnection
        val statement = conn.prepare("SELECT * FROM alarm_event WHERE reminder_uuid = ?")
        var alarmResult: Any? = null
        
        try {
            var _bindIndex = 1
            statement.bindText(_bindIndex, reminderUuid)
            
            // getColumnIndexOrThrow throws if a named column is absent from the result, so every
            // listed column must exist. That includes the ones only set after construction.
            val _cursorIndexOfAlertTime = getColumnIndexOrThrow(statement, "alert_time")
            val _cursorIndexOfRemindTime = getColumnIndexOrThrow(statement, "remind_time")
            val _cursorIndexOfRepeatWeekdays = getColumnIndexOrThrow(statement, "repeat_weekdays")
            val _cursorIndexOfTpoType = getColumnIndexOrThrow(statement, "tpo_type")
            val _cursorIndexOfRrule = getColumnIndexOrThrow(statement, "rrule")
            val _cursorIndexOfExtra = getColumnIndexOrThrow(statement, "extra")
            val _cursorIndexOfEventStatus = getColumnIndexOrThrow(statement, "event_status")
            val _cursorIndexOfRepeatType = getColumnIndexOrThrow(statement, "repeat_type")
            val _cursorIndexOfSnoozeTime = getColumnIndexOrThrow(statement, "snooze_time")
            val _cursorIndexOfDismissedTime = getColumnIndexOrThrow(statement, "time_dismissed")
            val _cursorIndexOfNotificationTime = getColumnIndexOrThrow(statement, "notification_time")
            val _cursorIndexOfSoundType = getColumnIndexOrThrow(statement, "sound_type")
            val _cursorIndexOfAlertType = getColumnIndexOrThrow(statement, "alert_type")
            val _cursorIndexOfNotifyType = getColumnIndexOrThrow(statement, "notify_type")
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "_id")
            val _cursorIndexOfReminderUuid = getColumnIndexOrThrow(statement, "reminder_uuid")
            
            // Only one step is taken, so if several rows share the uuid, just the first one the
            // query yields is used. No ORDER BY fixes which row that is.
            val _hasResult = statement.step()
            
            if (_hasResult) {
                val _remindTime = statement.getLong(_cursorIndexOfRemindTime)
                val _repeatWeekdays = statement.getLong(_cursorIndexOfRepeatWeekdays).toInt()
                val _tpoType = statement.getLong(_cursorIndexOfTpoType).toInt()
                
                // Only rrule and extra are checked with isNull; the other columns are read
                // directly with getLong or getText.
                val _rrule: String? = if (statement.isNull(_cursorIndexOfRrule)) null else statement.getText(_cursorIndexOfRrule)
                
                val _extra: String? = if (statement.isNull(_cursorIndexOfExtra)) null else statement.getText(_cursorIndexOfExtra)
                alarmResult = _extra
                
                val _repeatType = statement.getLong(_cursorIndexOfRepeatType).toInt()
                val _alertType = statement.getLong(_cursorIndexOfAlertType).toInt()
                // The Long id is narrowed with toInt, which keeps only its low 32 bits.
                val _id = statement.getLong(_cursorIndexOfId).toInt()
                val _reminderUuid = statement.getText(_cursorIndexOfReminderUuid)
                
                // The constructor takes nine values. Alert time, status, snooze, dismissed and
                // notification times, sound type and notify type are assigned as properties
                // afterwards.
                val alarmEvent = AlarmTime(_id, _reminderUuid, _repeatType, _alertType, _remindTime, _repeatWeekdays, _tpoType, _rrule, _extra)
                
                alarmEvent.alertTime = statement.getLong(_cursorIndexOfAlertTime)
                alarmEvent.eventStatus = statement.getLong(_cursorIndexOfEventStatus).toInt()
                alarmEvent.snoozeTime = statement.getLong(_cursorIndexOfSnoozeTime)
                alarmEvent.dismissedTime = statement.getLong(_cursorIndexOfDismissedTime)
                alarmEvent.notificationTime = statement.getLong(_cursorIndexOfNotificationTime)
                alarmEvent.soundType = statement.getLong(_cursorIndexOfSoundType).toInt()
                alarmEvent.notifyType = statement.getLong(_cursorIndexOfNotifyType).toInt()
                
                alarmResult = alarmEvent
            } else {
                // When the uuid matches no row the result is null, not an AlarmTime.
                alarmResult = null
            }
        } finally {
            statement.close()
        }
        return alarmResult
    }
}
