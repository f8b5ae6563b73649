package com.samsung.android.app.reminder.room.dao

import app.util2.UpdateUtils
import com.samsung.android.app.reminder.model.type.AlarmTime
import db.SqlConnection

class NextAlarmEventQuery(val afterTime: Long) : (SqlConnection) -> AlarmTime? {
    override fun invoke(connection: SqlConnection): AlarmTime? {
        // Only active events (event_status 1) strictly after afterTime are read, earliest first;
        // an event exactly at afterTime is skipped.
        val stmt = connection.prepare("SELECT * FROM alarm_event WHERE event_status = 1 AND alert_time > ? ORDER BY alert_time ASC LIMIT 1")
        return try {
            stmt.bindLong(1, afterTime)
            // Column indexes are looked up by name before stepping, so a schema missing any of
            // these columns throws even when no row matches.
            val indexAlert = UpdateUtils.getColumnIndexOrThrow(stmt, "alert_time")
            val indexRemind = UpdateUtils.getColumnIndexOrThrow(stmt, "remind_time")
            val indexRepeatWeekdays = UpdateUtils.getColumnIndexOrThrow(stmt, "repeat_weekdays")
            val indexTpoType = UpdateUtils.getColumnIndexOrThrow(stmt, "tpo_type")
            val indexRrule = UpdateUtils.getColumnIndexOrThrow(stmt, "rrule")
            val indexExtra = UpdateUtils.getColumnIndexOrThrow(stmt, "extra")
            val indexEventStatus = UpdateUtils.getColumnIndexOrThrow(stmt, "event_status")
            val indexRepeat = UpdateUtils.getColumnIndexOrThrow(stmt, "repeat_type")
            val indexSnooze = UpdateUtils.getColumnIndexOrThrow(stmt, "snooze_time")
            val indexDismissed = UpdateUtils.getColumnIndexOrThrow(stmt, "time_dismissed")
            val indexNotification = UpdateUtils.getColumnIndexOrThrow(stmt, "notification_time")
            val indexSound = UpdateUtils.getColumnIndexOrThrow(stmt, "sound_type")
            val indexAlarmType = UpdateUtils.getColumnIndexOrThrow(stmt, "alert_type")
            val indexNotify = UpdateUtils.getColumnIndexOrThrow(stmt, "notify_type")
            val indexId = UpdateUtils.getColumnIndexOrThrow(stmt, "_id")
            val indexReminderUuid = UpdateUtils.getColumnIndexOrThrow(stmt, "reminder_uuid")
            // At most one row comes back because of LIMIT 1; no row yields null.
            if (stmt.step()) {
                val alert = stmt.getLong(indexAlert)
                val remind = stmt.getLong(indexRemind)
                val repeatWeekdays = stmt.getLong(indexRepeatWeekdays).toInt()
                val tpo = stmt.getLong(indexTpoType).toInt()
                // rrule and extra are nullable columns and are checked first; the numeric columns
                // are read with getLong without a null check.
                val rrule = if (stmt.isNull(indexRrule)) null else stmt.getText(indexRrule)
                val extra = if (stmt.isNull(indexExtra)) null else stmt.getText(indexExtra)
                val eventStatus = stmt.getLong(indexEventStatus).toInt()
                val repeat = stmt.getLong(indexRepeat).toInt()
                val snooze = stmt.getLong(indexSnooze)
                val dismissed = stmt.getLong(indexDismissed)
                val notification = stmt.getLong(indexNotification)
                val soundType = stmt.getLong(indexSound).toInt()
                val alarmType = stmt.getLong(indexAlarmType).toInt()
                val notifyType = stmt.getLong(indexNotify).toInt()
                val id = stmt.getLong(indexId).toInt()
                val uuid = stmt.getText(indexReminderUuid)
                // Fields outside the constructor are set afterwards, so the returned AlarmTime
                // carries both sets of values.
                val item = AlarmTime(id, uuid, repeat, alarmType, remind, repeatWeekdays, tpo, rrule, extra).apply {
                    alertTime = alert
                    this.eventStatus = eventStatus
                    snoozeTime = snooze
                    dismissedTime = dismissed
                    notificationTime = notification
                    this.soundType = soundType
                    this.notifyType = notifyType
                }
                item
            } else null
        } finally {
            stmt.close()
        }
    }
}
