/*
 * Finds the occasion_event row with the smallest snooze_time strictly after the given time and
 * turns it into an AlarmOccasion, or returns null if there is no such row. Column indexes are
 * resolved by name first. The single row then feeds the constructor, and the fields the
 * constructor does not take are set afterwards. The statement is closed on every path.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AlarmOccasion

class NextSnoozedAlarmQuery(@JvmField val snoozeTime: Long) : (SQLiteConnection) -> Any? {

    override fun invoke(conn: SQLiteConnection): Any? {
        // Because of the strict >, a row whose snooze_time equals the argument is skipped: with
        // snoozeTime 1000 and rows at 1000 and 1500, the 1500 row is returned. ASC with LIMIT 1
        // keeps the earliest later row, and the order among rows with the same snooze_time is not
        // defined.
        val stmt = conn.prepare("SELECT * FROM occasion_event WHERE snooze_time > ?  ORDER BY snooze_time ASC LIMIT 1")

        try {
            stmt.bindLong(1, snoozeTime)

            // Resolving indexes by name makes the SELECT * column order irrelevant, and a missing
            // column throws before any row is read.
            val _cursorIndexOfOccasionKey = getColumnIndexOrThrow(stmt, "occasion_key")
            val _cursorIndexOfOccasionType = getColumnIndexOrThrow(stmt, "occasion_type")
            val _cursorIndexOfOccasionEventType = getColumnIndexOrThrow(stmt, "occasion_event_type")
            val _cursorIndexOfOccasionEventRepeatType = getColumnIndexOrThrow(stmt, "occasion_event_repeat_type")
            val _cursorIndexOfOccasionEventInfo1 = getColumnIndexOrThrow(stmt, "occasion_event_info1")
            val _cursorIndexOfOccasionEventInfo2 = getColumnIndexOrThrow(stmt, "occasion_event_info2")
            val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "occasion_name")
            val _cursorIndexOfOccasionInfo1 = getColumnIndexOrThrow(stmt, "occasion_info1")
            val _cursorIndexOfOccasionInfo2 = getColumnIndexOrThrow(stmt, "occasion_info2")
            val _cursorIndexOfOccasionInfo3 = getColumnIndexOrThrow(stmt, "occasion_info3")
            val _cursorIndexOfStartTime = getColumnIndexOrThrow(stmt, "during_option_start_time")
            val _cursorIndexOfEndTime = getColumnIndexOrThrow(stmt, "during_option_end_time")
            val _cursorIndexOfEventStatus = getColumnIndexOrThrow(stmt, "event_status")
            val _cursorIndexOfRepeatType = getColumnIndexOrThrow(stmt, "repeat_type")
            val _cursorIndexOfSnoozeTime = getColumnIndexOrThrow(stmt, "snooze_time")
            val _cursorIndexOfDismissedTime = getColumnIndexOrThrow(stmt, "time_dismissed")
            val _cursorIndexOfNotificationTime = getColumnIndexOrThrow(stmt, "notification_time")
            val _cursorIndexOfSoundType = getColumnIndexOrThrow(stmt, "sound_type")
            val _cursorIndexOfAlertType = getColumnIndexOrThrow(stmt, "alert_type")
            val _cursorIndexOfNotifyType = getColumnIndexOrThrow(stmt, "notify_type")
            // _id is resolved last here but is passed first to the constructor, so the order of
            // these lookups does not have to match the argument order.
            val _cursorIndexOfAlarmId = getColumnIndexOrThrow(stmt, "_id")
            val _cursorIndexOfReminderUuid = getColumnIndexOrThrow(stmt, "reminder_uuid")

            // This is an if, not a loop: only the first row is read, which matches the LIMIT 1.
            if (stmt.step()) {
                // The arguments are positional. Type and info columns are narrowed from Long to
                // Int, while during_option_start_time and during_option_end_time are passed as
                // full Long values.
                val occasionAlarm = AlarmOccasion(
                    stmt.getLong(_cursorIndexOfAlarmId).toInt(),
                    stmt.getText(_cursorIndexOfReminderUuid),
                    stmt.getLong(_cursorIndexOfRepeatType).toInt(),
                    stmt.getLong(_cursorIndexOfAlertType).toInt(),
                    if (stmt.isNull(_cursorIndexOfOccasionKey)) null else stmt.getText(_cursorIndexOfOccasionKey),
                    stmt.getLong(_cursorIndexOfOccasionType).toInt(),
                    stmt.getLong(_cursorIndexOfOccasionEventType).toInt(),
                    stmt.getLong(_cursorIndexOfOccasionEventRepeatType).toInt(),
                    stmt.getLong(_cursorIndexOfOccasionEventInfo1).toInt(),
                    stmt.getLong(_cursorIndexOfOccasionEventInfo2).toInt(),
                    if (stmt.isNull(_cursorIndexOfName)) null else stmt.getText(_cursorIndexOfName),
                    if (stmt.isNull(_cursorIndexOfOccasionInfo1)) null else stmt.getText(_cursorIndexOfOccasionInfo1),
                    if (stmt.isNull(_cursorIndexOfOccasionInfo2)) null else stmt.getText(_cursorIndexOfOccasionInfo2),
                    if (stmt.isNull(_cursorIndexOfOccasionInfo3)) null else stmt.getText(_cursorIndexOfOccasionInfo3),
                    stmt.getLong(_cursorIndexOfStartTime),
                    stmt.getLong(_cursorIndexOfEndTime)
                )
                // The fields outside the constructor are copied here: the times stay Long, and the
                // status and type values are narrowed to Int.
                occasionAlarm.eventStatus = stmt.getLong(_cursorIndexOfEventStatus).toInt()
                occasionAlarm.snoozeTime = stmt.getLong(_cursorIndexOfSnoozeTime)
                occasionAlarm.dismissedTime = stmt.getLong(_cursorIndexOfDismissedTime)
                occasionAlarm.notificationTime = stmt.getLong(_cursorIndexOfNotificationTime)
                occasionAlarm.soundType = stmt.getLong(_cursorIndexOfSoundType).toInt()
                occasionAlarm.notifyType = stmt.getLong(_cursorIndexOfNotifyType).toInt()
                return occasionAlarm
            }
            // No row lies after the given time, so the caller gets null instead of an alarm.
            return null
        } finally {
            // The finally block closes the statement on the found path, the not-found path and
            // when an exception is thrown.
            stmt.close()
        }
    }
}
