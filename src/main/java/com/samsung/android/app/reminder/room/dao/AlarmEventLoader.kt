/*
 * Reads every row of alarm_event through the SQLiteConnection passed as the argument and returns
 * an ArrayList of AlarmTime, one per row, in the order the statement steps. All column indexes are
 * looked up by name before the loop, so a missing column throws before any row is read. The _id,
 * reminder_uuid, repeat_type, alert_type, remind_time, repeat_weekdays, tpo_type, rrule and extra
 * values go to the constructor. The alert, snooze, dismissed and notification times, event status,
 * sound type and notify type are then set through setters. The statement is closed in the finally
 * block whether the loop finishes or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmTime
import java.util.ArrayList

/**
 * Loads every row of the alarm_event table as an AlarmTime.
 */
class AlarmEventLoader : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val versionScheme = "SELECT * FROM alarm_event"
        val sqliteStatement = (p1 as SQLiteConnection).prepare(versionScheme)

        try {
            // Each index variable is tied to the column string passed beside it, not to its own
            // name; for example, schemeVersion holds alert_time and feeds setAlertTime below.
            val schemeVersion = getColumnIndexOrThrow(sqliteStatement, "alert_time")

            val advance = getColumnIndexOrThrow(sqliteStatement, "remind_time")

            val defaultAdvance = getColumnIndexOrThrow(sqliteStatement, "repeat_weekdays")

            val defaultScheme = getColumnIndexOrThrow(sqliteStatement, "tpo_type")

            val flex = getColumnIndexOrThrow(sqliteStatement, "rrule")

            val forceAdvanceTime = getColumnIndexOrThrow(sqliteStatement, "extra")

            val basePeriod = getColumnIndexOrThrow(sqliteStatement, "event_status")

            val enableForce = getColumnIndexOrThrow(sqliteStatement, "repeat_type")

            val rootView = getColumnIndexOrThrow(sqliteStatement, "snooze_time")

            val container = getColumnIndexOrThrow(sqliteStatement, "time_dismissed")

            val finalContainer = getColumnIndexOrThrow(sqliteStatement, "notification_time")

            val i = getColumnIndexOrThrow(sqliteStatement, "sound_type")

            val i2 = getColumnIndexOrThrow(sqliteStatement, "alert_type")

            var result = getColumnIndexOrThrow(sqliteStatement, "notify_type")

            var cacheFlags = getColumnIndexOrThrow(sqliteStatement, "_id")

            val x = getColumnIndexOrThrow(sqliteStatement, "reminder_uuid")

            val list = ArrayList<AlarmTime>()

            // step() returns false once the rows run out, so an empty table gives an empty list,
            // not null.
            while (sqliteStatement.step()) {
                val l: Long = sqliteStatement.getLong(advance)
                val l2 = sqliteStatement.getLong(defaultAdvance).toInt()
                val l3 = sqliteStatement.getLong(defaultScheme).toInt()
                // rrule and extra are the only columns checked for SQL NULL and kept as null
                // strings; the integer columns are read straight with getLong and narrowed with
                // toInt.
                val l4: String? = if (sqliteStatement.isNull(flex)) null else sqliteStatement.getText(flex)
                val text: String? = if (sqliteStatement.isNull(forceAdvanceTime)) null else sqliteStatement.getText(forceAdvanceTime)
                val l5 = sqliteStatement.getLong(enableForce).toInt()
                val l6 = sqliteStatement.getLong(i2).toInt()
                val l7 = sqliteStatement.getLong(cacheFlags).toInt()
                val l8 = sqliteStatement.getText(x)
                // Constructor order is id, uuid, repeat type, alert type, remind time, repeat
                // weekdays, tpo type, rrule, extra; several of these are Int, so swapping two of
                // them would still compile.
                val alarmTime = AlarmTime(l7, l8, l5, l6, l, l2, l3, l4, text)
                alarmTime.setAlertTime(sqliteStatement.getLong(schemeVersion))
                alarmTime.setEventStatus(sqliteStatement.getLong(basePeriod).toInt())
                alarmTime.setSnoozeTime(sqliteStatement.getLong(rootView))
                alarmTime.setDismissedTime(sqliteStatement.getLong(container))
                alarmTime.setNotificationTime(sqliteStatement.getLong(finalContainer))
                alarmTime.setSoundType(sqliteStatement.getLong(i).toInt())
                alarmTime.setNotifyType(sqliteStatement.getLong(result).toInt())
                list.add(alarmTime)
            }

            return list
        } finally {
            sqliteStatement.close()
        }
    }
}
