/*
 * Writes a Dates object into the dates table with INSERT OR REPLACE, binding each field to the
 * placeholder at the same position in the column list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.model.type.Dates

class DatesInsertAdapter : EntityInsertAdapter<Dates>() {
    override fun createQuery(): String {
        // nullif(?, 0) turns an id of 0 into NULL for _id, and a row that conflicts on a unique
        // key is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `dates` (`start_time`,`end_time`,`all_day`,`next_start_time`,`next_end_time`,`rrule`,`snooze_time`,`time_dismissed`,`notification_time`,`event_status`,`notify_type`,`extra`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)"
    }

    override fun bind(statement: SQLiteStatement, value: Dates) {
        statement.bindLong(1, value.startTime)
        statement.bindLong(2, value.endTime)
        // all_day is stored as 1 or 0; NextDatesQuery2 reads any nonzero value back as true.
        val tmp: Int = if (value.allDay) 1 else 0
        statement.bindLong(3, tmp.toLong())
        statement.bindLong(4, value.nextStartTime)
        statement.bindLong(5, value.nextEndTime)
        val rrule = value.rrule
        if (rrule == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, rrule)
        }
        statement.bindLong(7, value.snoozeTime)
        statement.bindLong(8, value.dismissedTime)
        statement.bindLong(9, value.notificationTime)
        statement.bindLong(10, value.eventStatus.toLong())
        statement.bindLong(11, value.notifyType.toLong())
        val preNotifyInfo = value.preNotifyInfo
        if (preNotifyInfo == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, preNotifyInfo)
        }
        // Index 13 is the nullif placeholder and 14 is reminder_uuid, matching the column order in
        // createQuery.
        statement.bindLong(13, value.id.toLong())
        statement.bindText(14, value.reminderUuid)
    }
}
