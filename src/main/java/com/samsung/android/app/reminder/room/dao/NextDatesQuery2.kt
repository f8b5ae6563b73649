/*
 * Finds the dates row with event_status 1 whose next occurrence starts soonest after now, or
 * returns null if there is none. The query keeps next_start_time strictly greater than now, sorts
 * ascending and takes one row. Column indexes are resolved by name, and that row is mapped into a
 * Dates built with named arguments. Five further fields are then set on it as properties.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Dates

class NextDatesQuery2(private val now: Long) : (SQLiteConnection) -> Dates? {
    override fun invoke(db: SQLiteConnection): Dates? {
        // With now = 1000 and status 1 rows at next_start_time 1000, 1200 and 1500, the 1200 row
        // is returned, because the strict comparison excludes 1000.
        val stmt = db.prepare("SELECT * FROM dates WHERE event_status = 1 AND next_start_time > ? ORDER BY next_start_time ASC LIMIT 1")
        try {
            // The value must be bound before step() runs the query.
            stmt.bindLong(1, now)
            // The indexes come from the SELECT * result, so dropping or renaming a column in the
            // table makes getColumnIndexOrThrow throw.
            val _columnIndexOfStartTime = getColumnIndexOrThrow(stmt, "start_time")
            val _columnIndexOfEndTime = getColumnIndexOrThrow(stmt, "end_time")
            val _columnIndexOfAllDay = getColumnIndexOrThrow(stmt, "all_day")
            val _columnIndexOfNextStartTime = getColumnIndexOrThrow(stmt, "next_start_time")
            val _columnIndexOfNextEndTime = getColumnIndexOrThrow(stmt, "next_end_time")
            val _columnIndexOfRrule = getColumnIndexOrThrow(stmt, "rrule")
            val _columnIndexOfSnoozeTime = getColumnIndexOrThrow(stmt, "snooze_time")
            val _columnIndexOfDismissedTime = getColumnIndexOrThrow(stmt, "time_dismissed")
            val _columnIndexOfNotificationTime = getColumnIndexOrThrow(stmt, "notification_time")
            val _columnIndexOfEventStatus = getColumnIndexOrThrow(stmt, "event_status")
            val _columnIndexOfNotifyType = getColumnIndexOrThrow(stmt, "notify_type")
            val _columnIndexOfPreNotifyInfo = getColumnIndexOrThrow(stmt, "extra")
            val _columnIndexOfId = getColumnIndexOrThrow(stmt, "_id")
            val _columnIndexOfReminderUuid = getColumnIndexOrThrow(stmt, "reminder_uuid")
            // Only the first row is read, and LIMIT 1 means there is at most one.
            return if (stmt.step()) {
                val _tmpStartTime: Long
                _tmpStartTime = stmt.getLong(_columnIndexOfStartTime)
                val _tmpEndTime: Long
                _tmpEndTime = stmt.getLong(_columnIndexOfEndTime)
                val _tmpAllDay: Boolean
                val _tmp: Int
                _tmp = stmt.getLong(_columnIndexOfAllDay).toInt()
                // Any nonzero all_day counts as true, matching the 1 or 0 written by
                // DatesInsertAdapter.
                _tmpAllDay = _tmp != 0
                val _tmpNextStartTime: Long
                _tmpNextStartTime = stmt.getLong(_columnIndexOfNextStartTime)
                val _tmpNextEndTime: Long
                _tmpNextEndTime = stmt.getLong(_columnIndexOfNextEndTime)
                val _tmpRrule: String?
                if (stmt.isNull(_columnIndexOfRrule)) {
                    _tmpRrule = null
                } else {
                    _tmpRrule = stmt.getText(_columnIndexOfRrule)
                }
                // The extra column maps to preNotifyInfo and may be NULL, as rrule may be.
                val _tmpPreNotifyInfo: String?
                if (stmt.isNull(_columnIndexOfPreNotifyInfo)) {
                    _tmpPreNotifyInfo = null
                } else {
                    _tmpPreNotifyInfo = stmt.getText(_columnIndexOfPreNotifyInfo)
                }
                val _tmpId: Int
                _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                val _tmpReminderUuid: String
                _tmpReminderUuid = stmt.getText(_columnIndexOfReminderUuid)
                // Named arguments keep this mapping independent of the constructor's parameter
                // order.
                val _tmpDatesResult = Dates(
                    id = _tmpId,
                    reminderUuid = _tmpReminderUuid,
                    startTime = _tmpStartTime,
                    endTime = _tmpEndTime,
                    allDay = _tmpAllDay,
                    nextStartTime = _tmpNextStartTime,
                    nextEndTime = _tmpNextEndTime,
                    rrule = _tmpRrule,
                    preNotifyInfo = _tmpPreNotifyInfo
                )
                // snooze_time, time_dismissed, notification_time, event_status and notify_type are
                // not passed to the constructor, so they are assigned here, and the returned
                // object carries every selected column.
                val _tmpSnoozeTime: Long
                _tmpSnoozeTime = stmt.getLong(_columnIndexOfSnoozeTime)
                _tmpDatesResult.snoozeTime = _tmpSnoozeTime
                val _tmpDismissedTime: Long
                _tmpDismissedTime = stmt.getLong(_columnIndexOfDismissedTime)
                _tmpDatesResult.dismissedTime = _tmpDismissedTime
                val _tmpNotificationTime: Long
                _tmpNotificationTime = stmt.getLong(_columnIndexOfNotificationTime)
                _tmpDatesResult.notificationTime = _tmpNotificationTime
                val _tmpEventStatus: Int
                _tmpEventStatus = stmt.getLong(_columnIndexOfEventStatus).toInt()
                _tmpDatesResult.eventStatus = _tmpEventStatus
                val _tmpNotifyType: Int
                _tmpNotifyType = stmt.getLong(_columnIndexOfNotifyType).toInt()
                _tmpDatesResult.notifyType = _tmpNotifyType
                _tmpDatesResult
            } else {
                // When no status 1 row lies after now, the result is null rather than an
                // exception.
                null
            }
        } finally {
            stmt.close()
        }
    }
}
