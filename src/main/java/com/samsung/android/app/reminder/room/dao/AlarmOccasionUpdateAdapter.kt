/*
 * Writes an AlarmOccasion back to the occasion_event table with one UPDATE, and finds the row by
 * the entity's id. Room's update adapter prepares the SQL returned by createQuery and then calls
 * bind once for each entity. The bind order here must therefore follow the column order in that
 * SQL exactly, and the last parameter feeds the WHERE clause.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import com.samsung.android.app.reminder.model.type.AlarmOccasion

class AlarmOccasionUpdateAdapter :
    EntityDeleteOrUpdateAdapter<AlarmOccasion>() {
    /**
     * Fills 23 one-based parameters. Parameters 1 to 20 are the SET columns in query order, 21 and
     * 22 set _id and reminder_uuid, and 23 selects the row.
     */
    override fun bind(statement: SQLiteStatement, entity: AlarmOccasion) {
            // Nullable text fields are split so that a null becomes SQL NULL, because bindText
            // accepts only a non-null String.
            val _tmpOccasionKey: String? = entity.occasionKey
            if (_tmpOccasionKey == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, _tmpOccasionKey)
            }
            statement.bindLong(2, entity.occasionType.toLong())
            statement.bindLong(3, entity.occasionEventType.toLong())
            statement.bindLong(4, entity.occasionEventRepeatType.toLong())
            statement.bindLong(5, entity.occasionEventInfo1.toLong())
            statement.bindLong(6, entity.occasionEventInfo2.toLong())
            val _tmpOccasionName: String? = entity.occasionName
            if (_tmpOccasionName == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpOccasionName)
            }
            val _tmpOccasionInfo1: String? = entity.occasionInfo1
            if (_tmpOccasionInfo1 == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpOccasionInfo1)
            }
            val _tmpOccasionInfo2: String? = entity.occasionInfo2
            if (_tmpOccasionInfo2 == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpOccasionInfo2)
            }
            val _tmpOccasionInfo3: String? = entity.occasionInfo3
            if (_tmpOccasionInfo3 == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpOccasionInfo3)
            }
            statement.bindLong(11, entity.duringOptionStartTime)
            statement.bindLong(12, entity.duringOptionEndTime)
            statement.bindLong(13, entity.eventStatus.toLong())
            statement.bindLong(14, entity.repeatType.toLong())
            statement.bindLong(15, entity.snoozeTime)
            // dismissedTime is written to the column named time_dismissed, the one SET entry whose
            // word order differs from its field name.
            statement.bindLong(16, entity.dismissedTime)
            statement.bindLong(17, entity.notificationTime)
            statement.bindLong(18, entity.soundType.toLong())
            statement.bindLong(19, entity.alertType.toLong())
            statement.bindLong(20, entity.notifyType.toLong())
            // The same id fills both _id in the SET list and the WHERE key, so the row keeps its
            // key and is found by it.
            statement.bindLong(21, entity.id.toLong())
            statement.bindText(22, entity.reminderUuid)
            statement.bindLong(23, entity.id.toLong())
    }

    @Override
    override fun createQuery(): String {
        // OR ABORT makes a constraint violation fail this statement and undo only its own changes,
        // which leaves earlier statements in the same transaction in place.
        return "UPDATE OR ABORT `occasion_event` SET `occasion_key` = ?,`occasion_type` = ?,`occasion_event_type` = ?,`occasion_event_repeat_type` = ?,`occasion_event_info1` = ?,`occasion_event_info2` = ?,`occasion_name` = ?,`occasion_info1` = ?,`occasion_info2` = ?,`occasion_info3` = ?,`during_option_start_time` = ?,`during_option_end_time` = ?,`event_status` = ?,`repeat_type` = ?,`snooze_time` = ?,`time_dismissed` = ?,`notification_time` = ?,`sound_type` = ?,`alert_type` = ?,`notify_type` = ?,`_id` = ?,`reminder_uuid` = ? WHERE `_id` = ?"
    }
}
