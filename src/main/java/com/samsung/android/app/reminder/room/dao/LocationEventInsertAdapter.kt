/*
 * Maps an AlarmPlace onto one location_event row for Room's insert path. createQuery supplies
 * INSERT OR REPLACE text, so a row that clashes on a unique key replaces the old row instead of
 * failing. bind fills the 23 placeholders in column order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import com.samsung.android.app.reminder.model.type.AlarmPlace

class LocationEventInsertAdapter(
) : EntityInsertAdapter<AlarmPlace>() {
    /**
     * The placeholders must stay in the same order as the column list; _id alone passes through
     * nullif.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `location_event` (`transition_type`,`prev_transition_type`,`latitude`,`longitude`,`address`,`locality`,`geofence_id`,`place_of_interest`,`unified_profile_type`,`unified_profile_name`,`during_option_start_time`,`during_option_end_time`,`radius`,`event_status`,`repeat_type`,`snooze_time`,`time_dismissed`,`notification_time`,`sound_type`,`alert_type`,`notify_type`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)"
    override fun bind(statement: SQLiteStatement, entity: AlarmPlace) {
        statement.bindLong(1, entity.transitionType.toLong())
        statement.bindLong(2, entity.prevTransitionType.toLong())
        statement.bindDouble(3, entity.latitude)
        statement.bindDouble(4, entity.longitude)
        // Nullable text fields bind SQL NULL when the entity value is null.
        val _tmpAddress = entity.address
        if (_tmpAddress == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpAddress)
        }
        val _tmpLocality = entity.locality
        if (_tmpLocality == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpLocality)
        }
        statement.bindLong(7, entity.geofenceId.toLong())
        val _tmpPlaceOfInterest = entity.placeOfInterest
        if (_tmpPlaceOfInterest == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpPlaceOfInterest)
        }
        statement.bindLong(9, entity.unifiedProfileType.toLong())
        val _tmpUnifiedProfileName = entity.unifiedProfileName
        if (_tmpUnifiedProfileName == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpUnifiedProfileName)
        }
        statement.bindLong(11, entity.duringOptionStartTime)
        statement.bindLong(12, entity.duringOptionEndTime)
        // radius is widened to Double because this column is bound as a real.
        statement.bindDouble(13, entity.radius.toDouble())
        statement.bindLong(14, entity.eventStatus.toLong())
        statement.bindLong(15, entity.repeatType.toLong())
        statement.bindLong(16, entity.snoozeTime)
        // dismissedTime fills the time_dismissed column.
        statement.bindLong(17, entity.dismissedTime)
        statement.bindLong(18, entity.notificationTime)
        statement.bindLong(19, entity.soundType.toLong())
        statement.bindLong(20, entity.alertType.toLong())
        statement.bindLong(21, entity.notifyType.toLong())
        // The id is bound as a number, and the SQL's nullif turns 0 into NULL, so an entity with
        // id 0 never writes key 0.
        statement.bindLong(22, entity.id.toLong())
        // reminderUuid is bound as text with no null branch.
        statement.bindText(23, entity.reminderUuid)
    }
}
