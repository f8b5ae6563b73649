/*
 * Writes an AlarmTime back to its alarm_event row: createQuery supplies one UPDATE statement and
 * bind fills its 17 placeholders from the entity, matching the row by id. The placeholder numbers
 * in bind must follow the column order of the SET list, so the two methods have to change
 * together.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import com.samsung.android.app.reminder.model.type.AlarmTime

class AlarmTimeUpdateAdapter : EntityDeleteOrUpdateAdapter<AlarmTime>() {
    override fun createQuery(): String {
        // OR ABORT makes a constraint failure cancel just this statement; _id is also rewritten
        // with the same value, so the row keeps its key.
        return "UPDATE OR ABORT `alarm_event` SET `alert_time` = ?,`remind_time` = ?,`repeat_weekdays` = ?,`tpo_type` = ?,`rrule` = ?,`extra` = ?,`event_status` = ?,`repeat_type` = ?,`snooze_time` = ?,`time_dismissed` = ?,`notification_time` = ?,`sound_type` = ?,`alert_type` = ?,`notify_type` = ?,`_id` = ?,`reminder_uuid` = ? WHERE `_id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: AlarmTime) {
        statement.bindLong(1, entity.alertTime)
        statement.bindLong(2, entity.remindTime)
        statement.bindLong(3, entity.repeatWeekdays.toLong())
        statement.bindLong(4, entity.tpoType.toLong())
        val _tmpRrule: String? = entity.rrule
        // A null rrule is bound as SQL NULL.
        if (_tmpRrule == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpRrule)
        }
        // The extra column stores preNotifyInfo, which is also written as NULL when absent.
        val _tmpPreNotifyInfo: String? = entity.preNotifyInfo
        if (_tmpPreNotifyInfo == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpPreNotifyInfo)
        }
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
        // Slot 17 is the WHERE key, and slot 15 writes the same id, so the id never changes.
        statement.bindLong(17, entity.id.toLong())
    }
}
