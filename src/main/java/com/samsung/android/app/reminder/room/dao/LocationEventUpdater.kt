/*
 * Writes one AlarmPlace back to location_event, matching the row by _id. createQuery supplies the
 * UPDATE text with 24 placeholders, and bind fills them from the entity in the same column order,
 * so the two must be changed together.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import com.samsung.android.app.reminder.model.type.AlarmPlace

/**
 * 按 _id 更新 location_event 表中的一条记录。
 * */
class LocationEventUpdater : EntityDeleteOrUpdateAdapter<Any?>() {
    override fun createQuery(): String {
        // OR ABORT makes a constraint violation abort this statement with an error instead of
        // skipping or replacing the row.
        return "UPDATE OR ABORT `location_event` SET `transition_type` = ?,`prev_transition_type` = ?,`latitude` = ?,`longitude` = ?,`address` = ?,`locality` = ?,`geofence_id` = ?,`place_of_interest` = ?,`unified_profile_type` = ?,`unified_profile_name` = ?,`during_option_start_time` = ?,`during_option_end_time` = ?,`radius` = ?,`event_status` = ?,`repeat_type` = ?,`snooze_time` = ?,`time_dismissed` = ?,`notification_time` = ?,`sound_type` = ?,`alert_type` = ?,`notify_type` = ?,`_id` = ?,`reminder_uuid` = ? WHERE `_id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: Any?) {
        // Any entity that is not an AlarmPlace fails here with a ClassCastException.
        entity as AlarmPlace
        statement.bindLong(1, entity.transitionType.toLong())
        statement.bindLong(2, entity.prevTransitionType.toLong())
        statement.bindDouble(3, entity.latitude)
        statement.bindDouble(4, entity.longitude)
        val tmp = entity.address
        // The four nullable text fields (address, locality, placeOfInterest and
        // unifiedProfileName) bind SQL NULL when absent rather than an empty string.
        if (tmp == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, tmp)
        }
        val tmp_1 = entity.locality
        if (tmp_1 == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, tmp_1)
        }
        statement.bindLong(7, entity.geofenceId.toLong())
        val tmp_2 = entity.placeOfInterest
        if (tmp_2 == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, tmp_2)
        }
        statement.bindLong(9, entity.unifiedProfileType.toLong())
        val tmp_3 = entity.unifiedProfileName
        if (tmp_3 == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, tmp_3)
        }
        statement.bindLong(11, entity.duringOptionStartTime)
        statement.bindLong(12, entity.duringOptionEndTime)
        // radius is widened to Double so that it can be bound with bindDouble.
        statement.bindDouble(13, entity.radius.toDouble())
        statement.bindLong(14, entity.eventStatus.toLong())
        statement.bindLong(15, entity.repeatType.toLong())
        statement.bindLong(16, entity.snoozeTime)
        // dismissedTime feeds the time_dismissed column.
        statement.bindLong(17, entity.dismissedTime)
        statement.bindLong(18, entity.notificationTime)
        statement.bindLong(19, entity.soundType.toLong())
        statement.bindLong(20, entity.alertType.toLong())
        statement.bindLong(21, entity.notifyType.toLong())
        // Placeholder 22 sets _id to its current value, and placeholder 24 repeats the same id for
        // the WHERE clause, so an id that matches no row updates nothing.
        statement.bindLong(22, entity.id.toLong())
        statement.bindText(23, entity.reminderUuid)
        statement.bindLong(24, entity.id.toLong())
    }

}
