/*
 * Supplies Room's insert statement for AlarmOccasion and binds an entity's fields to its 22
 * positional parameters. The order of the bind calls must match the column list in createQuery one
 * for one, so adding or moving a column means changing both in step. Nullable text fields bind SQL
 * NULL when they are null. Numeric fields are widened to Long before binding.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.model.type.AlarmOccasion

class OccasionInsertAdapter : EntityInsertAdapter<AlarmOccasion>() {
    override fun bind(statement: SQLiteStatement, entity: AlarmOccasion) {
        val occasionKey = entity.occasionKey
        // Each nullable text value is read into a local first, so the null check and the bind see
        // the same value and the smart cast applies.
        if (occasionKey == null) {
            statement.bindNull(1)
        } else {
            statement.bindText(1, occasionKey)
        }
        statement.bindLong(2, entity.occasionType.toLong())
        statement.bindLong(3, entity.occasionEventType.toLong())
        statement.bindLong(4, entity.occasionEventRepeatType.toLong())
        statement.bindLong(5, entity.occasionEventInfo1.toLong())
        statement.bindLong(6, entity.occasionEventInfo2.toLong())
        val occasionName = entity.occasionName
        if (occasionName == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, occasionName)
        }
        val occasionInfo1 = entity.occasionInfo1
        if (occasionInfo1 == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, occasionInfo1)
        }
        val occasionInfo2 = entity.occasionInfo2
        if (occasionInfo2 == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, occasionInfo2)
        }
        val occasionInfo3 = entity.occasionInfo3
        if (occasionInfo3 == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, occasionInfo3)
        }
        statement.bindLong(11, entity.duringOptionStartTime)
        statement.bindLong(12, entity.duringOptionEndTime)
        statement.bindLong(13, entity.eventStatus.toLong())
        statement.bindLong(14, entity.repeatType.toLong())
        statement.bindLong(15, entity.snoozeTime)
        statement.bindLong(16, entity.dismissedTime)
        statement.bindLong(17, entity.notificationTime)
        statement.bindLong(18, entity.soundType.toLong())
        statement.bindLong(19, entity.alertType.toLong())
        statement.bindLong(20, entity.notifyType.toLong())
        // Parameter 21 feeds nullif(?, 0) in the query, so an id of 0 is written as NULL for _id.
        // Any other id is written as given.
        statement.bindLong(21, entity.id.toLong())
        statement.bindText(22, entity.reminderUuid)
    }

    override fun createQuery(): String {
        // With INSERT OR REPLACE, a row that conflicts on a unique or primary key is deleted and
        // replaced by the new row instead of raising an error.
        return "INSERT OR REPLACE INTO `occasion_event` (`occasion_key`,`occasion_type`,`occasion_event_type`,`occasion_event_repeat_type`,`occasion_event_info1`,`occasion_event_info2`,`occasion_name`,`occasion_info1`,`occasion_info2`,`occasion_info3`,`during_option_start_time`,`during_option_end_time`,`event_status`,`repeat_type`,`snooze_time`,`time_dismissed`,`notification_time`,`sound_type`,`alert_type`,`notify_type`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)"
    }
}
