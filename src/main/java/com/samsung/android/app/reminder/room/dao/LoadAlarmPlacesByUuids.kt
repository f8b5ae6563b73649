/*
 * Runs a caller-supplied SELECT that has one placeholder per uuid and turns every returned row
 * into an AlarmPlace. It binds the uuids in list order, looks up each column position by name
 * once, then reads each stepped row into a new object, checking the nullable text columns first.
 * The statement is closed in finally whether reading succeeds or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AlarmPlace

/**
 * sql is expected to have one ? per uuid in list order, and its result must include every column
 * name looked up below.
 */
internal class LoadAlarmPlacesByUuids(
    private val sql: String,
    private val uuids: List<String?>
) : (SQLiteConnection) -> List<AlarmPlace> {
    override fun invoke(connection: SQLiteConnection): List<AlarmPlace> {
        val statement = connection.prepare(sql)
        val result = ArrayList<AlarmPlace>()
        try {
            // Placeholders are 1-based: uuids [a, null, b] bind a to 1, NULL to 2 and b to 3.
            var bindIndex = 1
            for (uuid in uuids) {
                if (uuid == null) {
                    statement.bindNull(bindIndex)
                } else {
                    statement.bindText(bindIndex, uuid)
                }
                bindIndex++
            }

            // getColumnIndexOrThrow resolves each name once before the loop. A result that lacks
            // any of these columns fails here, before any row is read.
            val columnIndexTransitionType = getColumnIndexOrThrow(statement, "transition_type")
            val columnIndexPrevTransitionType = getColumnIndexOrThrow(statement, "prev_transition_type")
            val columnIndexLatitude = getColumnIndexOrThrow(statement, "latitude")
            val columnIndexLongitude = getColumnIndexOrThrow(statement, "longitude")
            val columnIndexAddress = getColumnIndexOrThrow(statement, "address")
            val columnIndexLocality = getColumnIndexOrThrow(statement, "locality")
            val columnIndexGeofenceId = getColumnIndexOrThrow(statement, "geofence_id")
            val columnIndexPoi = getColumnIndexOrThrow(statement, "place_of_interest")
            val columnIndexProfileType = getColumnIndexOrThrow(statement, "unified_profile_type")
            val columnIndexProfileName = getColumnIndexOrThrow(statement, "unified_profile_name")
            val columnIndexStartTime = getColumnIndexOrThrow(statement, "during_option_start_time")
            val columnIndexEndTime = getColumnIndexOrThrow(statement, "during_option_end_time")
            val columnIndexRadius = getColumnIndexOrThrow(statement, "radius")
            val columnIndexEventStatus = getColumnIndexOrThrow(statement, "event_status")
            val columnIndexRepeatType = getColumnIndexOrThrow(statement, "repeat_type")
            val columnIndexSnoozeTime = getColumnIndexOrThrow(statement, "snooze_time")
            val columnIndexDismissedTime = getColumnIndexOrThrow(statement, "time_dismissed")
            val columnIndexNotificationTime = getColumnIndexOrThrow(statement, "notification_time")
            val columnIndexSoundType = getColumnIndexOrThrow(statement, "sound_type")
            val columnIndexAlertType = getColumnIndexOrThrow(statement, "alert_type")
            val columnIndexNotifyType = getColumnIndexOrThrow(statement, "notify_type")
            val columnIndexId = getColumnIndexOrThrow(statement, "_id")
            val columnIndexReminderUuid = getColumnIndexOrThrow(statement, "reminder_uuid")

            // A query that matches no rows skips the loop and returns an empty list.
            while (statement.step()) {
                // The arguments follow AlarmPlace's parameter order, not the lookup order above,
                // so id, reminder uuid, repeat type and alert type come first. Integer columns are
                // read as Long and narrowed with toInt(). Only address, locality,
                // place_of_interest and unified_profile_name are null-checked and can come back
                // null.
                val item = AlarmPlace(
                    statement.getLong(columnIndexId).toInt(),
                    statement.getText(columnIndexReminderUuid),
                    statement.getLong(columnIndexRepeatType).toInt(),
                    statement.getLong(columnIndexAlertType).toInt(),
                    statement.getLong(columnIndexTransitionType).toInt(),
                    statement.getLong(columnIndexPrevTransitionType).toInt(),
                    statement.getDouble(columnIndexLatitude),
                    statement.getDouble(columnIndexLongitude),
                    if (statement.isNull(columnIndexAddress)) null else statement.getText(columnIndexAddress),
                    if (statement.isNull(columnIndexLocality)) null else statement.getText(columnIndexLocality),
                    statement.getLong(columnIndexGeofenceId).toInt(),
                    if (statement.isNull(columnIndexPoi)) null else statement.getText(columnIndexPoi),
                    statement.getLong(columnIndexProfileType).toInt(),
                    if (statement.isNull(columnIndexProfileName)) null else statement.getText(columnIndexProfileName),
                    statement.getLong(columnIndexStartTime),
                    statement.getLong(columnIndexEndTime),
                    statement.getDouble(columnIndexRadius)
                )
                // These six values are not constructor parameters, so they are assigned on each
                // new object before it is added to the list.
                item.eventStatus = statement.getLong(columnIndexEventStatus).toInt()
                item.snoozeTime = statement.getLong(columnIndexSnoozeTime)
                item.dismissedTime = statement.getLong(columnIndexDismissedTime)
                item.notificationTime = statement.getLong(columnIndexNotificationTime)
                item.soundType = statement.getLong(columnIndexSoundType).toInt()
                item.notifyType = statement.getLong(columnIndexNotifyType).toInt()
                result.add(item)
            }
            // The return sits inside try, so finally still closes the statement after the list is
            // built.
            return result
        } finally {
            statement.close()
        }
    }
}
