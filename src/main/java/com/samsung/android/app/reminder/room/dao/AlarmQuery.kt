/*
 * Runs a query passed in by the caller, with optional text arguments, and maps each result row to
 * an AlarmOccasion, returning them as a list of Alarm. Column positions are looked up by name
 * once, then each row is read in a loop. Nullable text columns go through an isNull check, and
 * numeric ones are read as Long and narrowed where needed. Sixteen values feed the constructor and
 * six more are set afterwards. The prepared statement is closed in finally on both success and
 * failure.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import java.util.ArrayList

/**
 * Holds the query text and its arguments; whatever its other clauses, the query must return every
 * column named below.
 */
class AlarmQuery(
    private val query: String,
    private val args: List<String?>?
) : (Any?) -> MutableList<Alarm> {
    override fun invoke(connection: Any?): MutableList<Alarm> {
        val statement = (connection as SQLiteConnection).prepare(query)
        try {
            val _bindArgIndex = 1
            // When args is null, a single NULL is bound to placeholder 1. Otherwise item i goes to
            // placeholder i + 1, so ["a", null] binds text "a" to 1 and NULL to 2.
            if (args == null) {
                statement.bindNull(_bindArgIndex)
            } else {
                for ((_itemIndex, item) in args.withIndex()) {
                    if (item == null) {
                        statement.bindNull(_bindArgIndex + _itemIndex)
                    } else {
                        statement.bindText(_bindArgIndex + _itemIndex, item)
                    }
                }
            }
            // Each index is resolved once before stepping. A missing column makes
            // getColumnIndexOrThrow throw before any row is read, so the query has to select all
            // twenty-two names, including time_dismissed, which feeds dismissedTime.
            val _cursorIndexOfOccasionKey = getColumnIndexOrThrow(statement, "occasion_key")
            val _cursorIndexOfOccasionType = getColumnIndexOrThrow(statement, "occasion_type")
            val _cursorIndexOfOccasionEventType = getColumnIndexOrThrow(statement, "occasion_event_type")
            val _cursorIndexOfOccasionEventRepeatType = getColumnIndexOrThrow(statement, "occasion_event_repeat_type")
            val _cursorIndexOfOccasionEventInfo1 = getColumnIndexOrThrow(statement, "occasion_event_info1")
            val _cursorIndexOfOccasionEventInfo2 = getColumnIndexOrThrow(statement, "occasion_event_info2")
            val _cursorIndexOfOccasionName = getColumnIndexOrThrow(statement, "occasion_name")
            val _cursorIndexOfOccasionInfo1 = getColumnIndexOrThrow(statement, "occasion_info1")
            val _cursorIndexOfOccasionInfo2 = getColumnIndexOrThrow(statement, "occasion_info2")
            val _cursorIndexOfOccasionInfo3 = getColumnIndexOrThrow(statement, "occasion_info3")
            val _cursorIndexOfDuringOptionStartTime = getColumnIndexOrThrow(statement, "during_option_start_time")
            val _cursorIndexOfDuringOptionEndTime = getColumnIndexOrThrow(statement, "during_option_end_time")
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
            val _result = ArrayList<Alarm>()
            // step returns false once rows run out, so an empty result yields an empty list rather
            // than null.
            while (statement.step()) {
                val _tmpOccasionKey: String?
                if (statement.isNull(_cursorIndexOfOccasionKey)) {
                    _tmpOccasionKey = null
                } else {
                    _tmpOccasionKey = statement.getText(_cursorIndexOfOccasionKey)
                }
                val _tmpOccasionType: Int
                // Integer columns are read as 64-bit values and narrowed with toInt, which keeps
                // only the low 32 bits.
                _tmpOccasionType = statement.getLong(_cursorIndexOfOccasionType).toInt()
                val _tmpOccasionEventType: Int
                _tmpOccasionEventType = statement.getLong(_cursorIndexOfOccasionEventType).toInt()
                val _tmpOccasionEventRepeatType: Int
                _tmpOccasionEventRepeatType = statement.getLong(_cursorIndexOfOccasionEventRepeatType).toInt()
                val _tmpOccasionEventInfo1: Int
                _tmpOccasionEventInfo1 = statement.getLong(_cursorIndexOfOccasionEventInfo1).toInt()
                val _tmpOccasionEventInfo2: Int
                _tmpOccasionEventInfo2 = statement.getLong(_cursorIndexOfOccasionEventInfo2).toInt()
                val _tmpOccasionName: String?
                if (statement.isNull(_cursorIndexOfOccasionName)) {
                    _tmpOccasionName = null
                } else {
                    _tmpOccasionName = statement.getText(_cursorIndexOfOccasionName)
                }
                val _tmpOccasionInfo1: String?
                if (statement.isNull(_cursorIndexOfOccasionInfo1)) {
                    _tmpOccasionInfo1 = null
                } else {
                    _tmpOccasionInfo1 = statement.getText(_cursorIndexOfOccasionInfo1)
                }
                val _tmpOccasionInfo2: String?
                if (statement.isNull(_cursorIndexOfOccasionInfo2)) {
                    _tmpOccasionInfo2 = null
                } else {
                    _tmpOccasionInfo2 = statement.getText(_cursorIndexOfOccasionInfo2)
                }
                val _tmpOccasionInfo3: String?
                if (statement.isNull(_cursorIndexOfOccasionInfo3)) {
                    _tmpOccasionInfo3 = null
                } else {
                    _tmpOccasionInfo3 = statement.getText(_cursorIndexOfOccasionInfo3)
                }
                val _tmpDuringOptionStartTime: Long
                // The during-option start and end times stay Long and are not narrowed like the
                // integer fields.
                _tmpDuringOptionStartTime = statement.getLong(_cursorIndexOfDuringOptionStartTime)
                val _tmpDuringOptionEndTime: Long
                _tmpDuringOptionEndTime = statement.getLong(_cursorIndexOfDuringOptionEndTime)
                val _tmpRepeatType: Int
                _tmpRepeatType = statement.getLong(_cursorIndexOfRepeatType).toInt()
                val _tmpAlertType: Int
                _tmpAlertType = statement.getLong(_cursorIndexOfAlertType).toInt()
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                val _tmpReminderUuid: String
                _tmpReminderUuid = statement.getText(_cursorIndexOfReminderUuid)
                val _item: AlarmOccasion
                // Constructor order differs from column order: id, reminder uuid, repeat type and
                // alert type come first, then the occasion fields and the two during-option times.
                // A new column has to be placed to match this order.
                _item = AlarmOccasion(_tmpId, _tmpReminderUuid, _tmpRepeatType, _tmpAlertType,
                        _tmpOccasionKey, _tmpOccasionType, _tmpOccasionEventType,
                        _tmpOccasionEventRepeatType, _tmpOccasionEventInfo1, _tmpOccasionEventInfo2,
                        _tmpOccasionName, _tmpOccasionInfo1, _tmpOccasionInfo2, _tmpOccasionInfo3,
                        _tmpDuringOptionStartTime, _tmpDuringOptionEndTime)
                // These six values are set as properties after construction rather than passed to
                // the constructor.
                _item.eventStatus = statement.getLong(_cursorIndexOfEventStatus).toInt()
                _item.snoozeTime = statement.getLong(_cursorIndexOfSnoozeTime)
                _item.dismissedTime = statement.getLong(_cursorIndexOfDismissedTime)
                _item.notificationTime = statement.getLong(_cursorIndexOfNotificationTime)
                _item.soundType = statement.getLong(_cursorIndexOfSoundType).toInt()
                _item.notifyType = statement.getLong(_cursorIndexOfNotifyType).toInt()
                _result.add(_item)
            }
            // Rows appear in the order the query's SQL yields them; no sorting happens here.
            return _result
        } finally {
            statement.close()
        }
    }
}
