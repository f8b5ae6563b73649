/*
 * Builds a callback that picks one of three behaviours by kind and applies it to a single untyped
 * argument. Kind 0 treats the argument as an open SQLiteConnection and loads every occasion_event
 * row whose event_status is 1 as AlarmOccasion objects; kind 1 reads the type of a ListItem2; any
 * other kind reports whether a Reminder reference is non-null. Each branch casts the argument to
 * the type it needs, so a mismatched argument fails with a ClassCastException when the callback
 * runs.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.Objects
import reminder.list2.ListItem2

/**
 * kind is fixed when the callback is built, but the returned lambda re-runs its branch on every
 * call, so kind 0 issues a fresh query each time.
 */
internal fun DaoCallable(kind: Int) : (Any?) -> Any? {
    return { connection ->
        when(kind) {
            0 -> {
                // This local shadows the lambda parameter of the same name, narrowing it from Any?
                // to SQLiteConnection.
                val connection = connection as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM occasion_event WHERE event_status = 1")
                try {
                    // Indexes are looked up by name once, before stepping; getColumnIndexOrThrow
                    // fails if the result lacks any of these columns, and the finally block still
                    // closes the statement.
                    val indexOccasionKey = getColumnIndexOrThrow(statement, "occasion_key")
                    val indexOccasionType = getColumnIndexOrThrow(statement, "occasion_type")
                    val indexOccasionEventType = getColumnIndexOrThrow(statement, "occasion_event_type")
                    val indexOccasionEventRepeatType = getColumnIndexOrThrow(statement, "occasion_event_repeat_type")
                    val indexOccasionEventInfo1 = getColumnIndexOrThrow(statement, "occasion_event_info1")
                    val indexOccasionEventInfo2 = getColumnIndexOrThrow(statement, "occasion_event_info2")
                    val indexOccasionName = getColumnIndexOrThrow(statement, "occasion_name")
                    val indexOccasionInfo1 = getColumnIndexOrThrow(statement, "occasion_info1")
                    val indexOccasionInfo2 = getColumnIndexOrThrow(statement, "occasion_info2")
                    val indexOccasionInfo3 = getColumnIndexOrThrow(statement, "occasion_info3")
                    val indexDuringOptionStartTime = getColumnIndexOrThrow(statement, "during_option_start_time")
                    val indexDuringOptionEndTime = getColumnIndexOrThrow(statement, "during_option_end_time")
                    val indexEventStatus = getColumnIndexOrThrow(statement, "event_status")
                    val indexRepeatType = getColumnIndexOrThrow(statement, "repeat_type")
                    val indexSnoozeTime = getColumnIndexOrThrow(statement, "snooze_time")
                    val indexTimeDismissed = getColumnIndexOrThrow(statement, "time_dismissed")
                    val indexNotificationTime = getColumnIndexOrThrow(statement, "notification_time")
                    val indexSoundType = getColumnIndexOrThrow(statement, "sound_type")
                    val indexAlertType = getColumnIndexOrThrow(statement, "alert_type")
                    val indexNotifyType = getColumnIndexOrThrow(statement, "notify_type")
                    val indexAlarmId = getColumnIndexOrThrow(statement, "_id")
                    val indexReminderUuid = getColumnIndexOrThrow(statement, "reminder_uuid")

                    val alarms = mutableListOf<AlarmOccasion>()

                    while (statement.step()) {
                        // A NULL text cell becomes null; integer columns are read as Long and
                        // narrowed with toInt, which keeps only the low 32 bits.
                        val occasionKey = if (statement.isNull(indexOccasionKey)) null else statement.getText(indexOccasionKey)
                        val type = statement.getLong(indexOccasionType).toInt()
                        val eventType = statement.getLong(indexOccasionEventType).toInt()
                        // occasion_event_repeat_type feeds the occasion part of the constructor,
                        // while repeat_type below is passed as its third argument; the two are
                        // kept apart.
                        val repeatType = statement.getLong(indexOccasionEventRepeatType).toInt()
                        val info1 = statement.getLong(indexOccasionEventInfo1).toInt()
                        val info2 = statement.getLong(indexOccasionEventInfo2).toInt()
                        val occasionName = if (statement.isNull(indexOccasionName)) null else statement.getText(indexOccasionName)
                        val occasionInfo1 = if (statement.isNull(indexOccasionInfo1)) null else statement.getText(indexOccasionInfo1)
                        val occasionInfo2 = if (statement.isNull(indexOccasionInfo2)) null else statement.getText(indexOccasionInfo2)
                        val occasionInfo3 = if (statement.isNull(indexOccasionInfo3)) null else statement.getText(indexOccasionInfo3)
                        val startTime = statement.getLong(indexDuringOptionStartTime)
                        val endTime = statement.getLong(indexDuringOptionEndTime)
                        val repeatType2 = statement.getLong(indexRepeatType).toInt()
                        val alertType = statement.getLong(indexAlertType).toInt()
                        val id = statement.getLong(indexAlarmId).toInt()
                        val reminderUuid = statement.getText(indexReminderUuid)

                        // The first four arguments are id, reminder uuid, repeat_type and
                        // alert_type, followed by the occasion fields in the order they were read,
                        // ending with the during-option start and end times.
                        val alarmOccasion = AlarmOccasion(id, reminderUuid, repeatType2, alertType,
                            occasionKey, type, eventType, repeatType, info1, info2, occasionName, occasionInfo1, occasionInfo2, occasionInfo3, startTime, endTime)
                        // Status, snooze, dismissal, notification, sound and notify values are not
                        // constructor arguments and are assigned on the built object afterwards.
                        alarmOccasion.eventStatus = statement.getLong(indexEventStatus).toInt()
                        alarmOccasion.snoozeTime = statement.getLong(indexSnoozeTime)
                        alarmOccasion.dismissedTime = statement.getLong(indexTimeDismissed)
                        alarmOccasion.notificationTime = statement.getLong(indexNotificationTime)
                        alarmOccasion.soundType = statement.getLong(indexSoundType).toInt()
                        alarmOccasion.notifyType = statement.getLong(indexNotifyType).toInt()

                        alarms.add(alarmOccasion)
                    }

                    // Rows come in the order SQLite stepped them; with no ORDER BY that order is
                    // unspecified, and no match gives an empty list.
                    alarms
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val wrapper = connection as ListItem2
                // Nothing is read from the database in this branch; the list item's own getType
                // result is returned.
                wrapper.getType()
            }
            else -> {
                // Casting to the nullable Reminder? lets a null argument through, so this branch
                // returns false for null and true for any Reminder.
                val entity = connection as Reminder?
                Objects.nonNull(entity)
            }
        }
    }
}
