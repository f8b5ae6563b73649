/*
 * Writes a Dates entity back to the dates table, keyed by its _id. Room calls createQuery once for
 * the SQL, then bind for each entity, filling the 15 placeholders in column order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import com.samsung.android.app.reminder.model.type.Dates

class DatesUpdateAdapter : EntityDeleteOrUpdateAdapter<Dates>() {

    /**
     * Placeholder order must match the SET list in createQuery(); the id is bound twice, once as the new _id
     * and once for the WHERE clause.
     */
    override fun bind(statement: SQLiteStatement, entity: Dates) {
        statement.bindLong(1, entity.startTime)
        statement.bindLong(2, entity.endTime)
        // The boolean is stored as an integer, 1 for true and 0 for false.
        statement.bindLong(3, if (entity.allDay) 1L else 0L)
        statement.bindLong(4, entity.nextStartTime)
        statement.bindLong(5, entity.nextEndTime)
        val rrule = entity.rrule
        if (rrule == null) {
            // A null rrule is stored as SQL NULL rather than as an empty string.
            statement.bindNull(6)
        } else {
            statement.bindText(6, rrule)
        }
        statement.bindLong(7, entity.snoozeTime)
        statement.bindLong(8, entity.dismissedTime)
        statement.bindLong(9, entity.notificationTime)
        statement.bindLong(10, entity.eventStatus.toLong())
        statement.bindLong(11, entity.notifyType.toLong())
        // preNotifyInfo is written to the `extra` column.
        val preNotifyInfo = entity.preNotifyInfo
        if (preNotifyInfo == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, preNotifyInfo)
        }
        // With an id of 7, placeholders 13 and 15 both get 7, so row 7 is updated and keeps _id 7.
        statement.bindLong(13, entity.id.toLong())
        statement.bindText(14, entity.reminderUuid)
        statement.bindLong(15, entity.id.toLong())
    }

    override fun createQuery(): String {
        // OR ABORT makes a constraint violation stop this statement and undo its changes, while
        // earlier statements in the same transaction stay in place.
        return "UPDATE OR ABORT `dates` SET `start_time` = ?,`end_time` = ?,`all_day` = ?,`next_start_time` = ?,`next_end_time` = ?,`rrule` = ?,`snooze_time` = ?,`time_dismissed` = ?,`notification_time` = ?,`event_status` = ?,`notify_type` = ?,`extra` = ?,`_id` = ?,`reminder_uuid` = ? WHERE `_id` = ?"
    }
}
