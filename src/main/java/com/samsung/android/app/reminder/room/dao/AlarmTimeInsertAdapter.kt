/*
 * Maps an AlarmTime entity onto one insert-or-replace statement for alarm_event. Room calls
 * createQuery for the SQL text and then bind for each entity. bind fills the sixteen placeholders
 * by position, so its order must follow the column list exactly; the placeholders carry no names.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.model.type.AlarmTime
import androidx.room.EntityInsertAdapter

// Insert-or-replace adapter for the alarm_event table.
class AlarmTimeInsertAdapter : EntityInsertAdapter<AlarmTime>() {
    override fun createQuery(): String {
        // nullif turns an entity id of 0 into NULL, so the row is not inserted with an explicit id
        // of 0. If the new row conflicts with an existing one, OR REPLACE deletes the old row
        // before inserting.
        return "INSERT OR REPLACE INTO `alarm_event` (`alert_time`,`remind_time`,`repeat_weekdays`,`tpo_type`,`rrule`,`extra`,`event_status`,`repeat_type`,`snooze_time`,`time_dismissed`,`notification_time`,`sound_type`,`alert_type`,`notify_type`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)"
    }

    override fun bind(statement: SQLiteStatement, entity: AlarmTime) {
        statement.bindLong(1, entity.alertTime)
        statement.bindLong(2, entity.remindTime)
        statement.bindLong(3, entity.repeatWeekdays.toLong())
        statement.bindLong(4, entity.tpoType.toLong())
        val rrule = entity.rrule
        if (rrule == null) statement.bindNull(5) else statement.bindText(5, rrule)
        // The extra column is filled from preNotifyInfo; the entity has no field named extra.
        val extra = entity.preNotifyInfo
        if (extra == null) statement.bindNull(6) else statement.bindText(6, extra)
        statement.bindLong(7, entity.eventStatus.toLong())
        statement.bindLong(8, entity.repeatType.toLong())
        statement.bindLong(9, entity.snoozeTime)
        statement.bindLong(10, entity.dismissedTime)
        statement.bindLong(11, entity.notificationTime)
        statement.bindLong(12, entity.soundType.toLong())
        statement.bindLong(13, entity.alertType.toLong())
        statement.bindLong(14, entity.notifyType.toLong())
        statement.bindLong(15, entity.id.toLong())
        statement.bindText(16, entity.reminderUuid)
    }
}
