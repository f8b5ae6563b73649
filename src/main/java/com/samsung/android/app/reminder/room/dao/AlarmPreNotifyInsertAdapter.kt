/*
 * Maps an AlarmPreNotify onto a parameterised INSERT OR REPLACE into alarm_pre_notify, binding its
 * nine fields in column order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import com.samsung.android.app.reminder.model.type.AlarmPreNotify

class AlarmPreNotifyInsertAdapter : EntityInsertAdapter<AlarmPreNotify>() {
    override fun createQuery(): String {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid; a nonzero id
        // that already exists has its row replaced.
        return "INSERT OR REPLACE INTO `alarm_pre_notify` (`_id`,`reminder_uuid`,`offset_value`,`offset_unit`,`exact_time`,`alert_time`,`time_dismissed`,`notification_time`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: AlarmPreNotify) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.reminderUuid)
        statement.bindLong(3, entity.offsetValue.toLong())
        statement.bindText(4, entity.offsetUnit)
        // exactTime is the one column bound as NULL when the entity has no value for it.
        val exactTime = entity.exactTime
        if (exactTime == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, exactTime)
        }
        statement.bindLong(6, entity.alertTime)
        statement.bindLong(7, entity.dismissTime)
        statement.bindLong(8, entity.notificationTime)
        statement.bindLong(9, entity.status.toLong())
    }
}
