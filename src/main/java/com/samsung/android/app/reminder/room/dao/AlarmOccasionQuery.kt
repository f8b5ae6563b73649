/*
 * Runs a caller-supplied SELECT on a Room SQLite connection and turns each row into an
 * AlarmOccasion, returned in a list typed as Alarm. The ids fill the query's placeholders in
 * order. Column positions are looked up by name once. Each stepped row is then read into locals
 * and passed to the constructor, and six more fields are set on the built object. The prepared
 * statement is closed on every exit path.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion

/**
 * sql must hold as many ? placeholders as ids has entries, because each entry is bound to the next
 * position in turn.
 */
class AlarmOccasionQuery(
    private val sql: String,
    private val ids: List<String?>
) : (Any) -> Any {

    override fun invoke(connection: Any): Any {
        val stmt = (connection as SQLiteConnection).prepare(sql)
        try {
            // SQLite parameters are 1-based, so for ids ["a", null, "b"] this binds text at 1,
            // NULL at 2 and text at 3.
            var index = 1
            for (id in ids) {
                if (id == null) stmt.bindNull(index) else stmt.bindText(index, id)
                index++
            }
            
            // Indexes are resolved once, before stepping. A result set missing any of these column
            // names throws here, before any row is read.
            val _cursorIndexOfOccasionKey = getColumnIndexOrThrow(stmt, "occasion_key")
            val _cursorIndexOfOccasionType = getColumnIndexOrThrow(stmt, "occasion_type")
            val _cursorIndexOfOccasionEventType = getColumnIndexOrThrow(stmt, "occasion_event_type")
            val _cursorIndexOfOccasionEventRepeatType = getColumnIndexOrThrow(stmt, "occasion_event_repeat_type")
            val _cursorIndexOfOccasionEventInfo1 = getColumnIndexOrThrow(stmt, "occasion_event_info1")
            val _cursorIndexOfOccasionEventInfo2 = getColumnIndexOrThrow(stmt, "occasion_event_info2")
            val _cursorIndexOfOccasionName = getColumnIndexOrThrow(stmt, "occasion_name")
            val _cursorIndexOfOccasionInfo1 = getColumnIndexOrThrow(stmt, "occasion_info1")
            val _cursorIndexOfOccasionInfo2 = getColumnIndexOrThrow(stmt, "occasion_info2")
            val _cursorIndexOfOccasionInfo3 = getColumnIndexOrThrow(stmt, "occasion_info3")
            val _cursorIndexOfDuringOptionStartTime = getColumnIndexOrThrow(stmt, "during_option_start_time")
            val _cursorIndexOfDuringOptionEndTime = getColumnIndexOrThrow(stmt, "during_option_end_time")
            val _cursorIndexOfEventStatus = getColumnIndexOrThrow(stmt, "event_status")
            val _cursorIndexOfRepeatType = getColumnIndexOrThrow(stmt, "repeat_type")
            val _cursorIndexOfSnoozeTime = getColumnIndexOrThrow(stmt, "snooze_time")
            val _cursorIndexOfTimeDismissed = getColumnIndexOrThrow(stmt, "time_dismissed")
            val _cursorIndexOfNotificationTime = getColumnIndexOrThrow(stmt, "notification_time")
            val _cursorIndexOfSoundType = getColumnIndexOrThrow(stmt, "sound_type")
            val _cursorIndexOfAlertType = getColumnIndexOrThrow(stmt, "alert_type")
            val _cursorIndexOfNotifyType = getColumnIndexOrThrow(stmt, "notify_type")
            val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "_id")
            val _cursorIndexOfReminderUUID = getColumnIndexOrThrow(stmt, "reminder_uuid")

            val results = mutableListOf<Alarm>()
            // step() returns false after the last row, so a query that matches nothing yields an
            // empty list, not null.
            while (stmt.step()) {
                val temp: AlarmOccasion
                // Text columns that may be NULL are checked with isNull first and kept as Kotlin
                // null.
                val _tmpOccasionKey: String? = if (stmt.isNull(_cursorIndexOfOccasionKey)) null else stmt.getText(_cursorIndexOfOccasionKey)
                // Integer columns come back as Long and are narrowed with toInt(), which keeps
                // only the low 32 bits. event_status, sound_type and notify_type are narrowed the
                // same way below.
                val _tmpOccasionType: Int = stmt.getLong(_cursorIndexOfOccasionType).toInt()
                val _tmpOccasionEventType: Int = stmt.getLong(_cursorIndexOfOccasionEventType).toInt()
                val _tmpOccasionEventRepeatType: Int = stmt.getLong(_cursorIndexOfOccasionEventRepeatType).toInt()
                val _tmpOccasionEventInfo1: Int = stmt.getLong(_cursorIndexOfOccasionEventInfo1).toInt()
                val _tmpOccasionEventInfo2: Int = stmt.getLong(_cursorIndexOfOccasionEventInfo2).toInt()
                val _tmpOccasionName: String? = if (stmt.isNull(_cursorIndexOfOccasionName)) null else stmt.getText(_cursorIndexOfOccasionName)
                val _tmpOccasionInfo1: String? = if (stmt.isNull(_cursorIndexOfOccasionInfo1)) null else stmt.getText(_cursorIndexOfOccasionInfo1)
                val _tmpOccasionInfo2: String? = if (stmt.isNull(_cursorIndexOfOccasionInfo2)) null else stmt.getText(_cursorIndexOfOccasionInfo2)
                val _tmpOccasionInfo3: String? = if (stmt.isNull(_cursorIndexOfOccasionInfo3)) null else stmt.getText(_cursorIndexOfOccasionInfo3)
                // The during-option times stay Long, as do the snooze, dismissed and notification
                // times set later.
                val _tmpDuringOptionStartTime: Long = stmt.getLong(_cursorIndexOfDuringOptionStartTime)
                val _tmpDuringOptionEndTime: Long = stmt.getLong(_cursorIndexOfDuringOptionEndTime)
                
                val _tmpRepeatType: Int = stmt.getLong(_cursorIndexOfRepeatType).toInt()
                val _tmpAlertType: Int = stmt.getLong(_cursorIndexOfAlertType).toInt()
                val _tmpId: Int = stmt.getLong(_cursorIndexOfId).toInt()
                // reminder_uuid is read with no isNull check, so it is taken as a non-null String.
                val _tmpReminderUUID: String = stmt.getText(_cursorIndexOfReminderUUID)

                // The constructor takes id, reminder UUID, repeat type and alert type first. The
                // occasion fields follow in column order, ending with the two during-option times.
                temp = AlarmOccasion(_tmpId, _tmpReminderUUID, _tmpRepeatType, _tmpAlertType, _tmpOccasionKey, _tmpOccasionType, _tmpOccasionEventType, _tmpOccasionEventRepeatType, _tmpOccasionEventInfo1, _tmpOccasionEventInfo2, _tmpOccasionName, _tmpOccasionInfo1, _tmpOccasionInfo2, _tmpOccasionInfo3, _tmpDuringOptionStartTime, _tmpDuringOptionEndTime)
                
                // These six values are not constructor parameters, so they are assigned on the
                // built object before it is added to the list.
                temp.eventStatus = stmt.getLong(_cursorIndexOfEventStatus).toInt()
                temp.snoozeTime = stmt.getLong(_cursorIndexOfSnoozeTime)
                temp.dismissedTime = stmt.getLong(_cursorIndexOfTimeDismissed)
                temp.notificationTime = stmt.getLong(_cursorIndexOfNotificationTime)
                temp.soundType = stmt.getLong(_cursorIndexOfSoundType).toInt()
                temp.notifyType = stmt.getLong(_cursorIndexOfNotifyType).toInt()
                results.add(temp)
            }
            return results
        } finally {
            // Closing in finally releases the statement whether the loop finishes, a column lookup
            // throws, or a row read fails.
            stmt.close()
        }
    }
}
