/*
 * Computes a set of reminder counts in one aggregate query and packs them into a single
 * StatusLoggerReminderCountData. An inner query left-joins reminder with its alarm, location,
 * occasion and dates rows and drops any reminder that has a deletion flag set. Each outer SUM then
 * counts the joined rows that meet one condition, and item_status 2 is treated as completed. The
 * four time values are bound as a fixed sequence of 26 parameters that must match the placeholder
 * order in the SQL.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.StatusLoggerReminderCountData

class ReminderStatusCountQuery(
    val nowMillis: Long,
    val startMillis: Long,
    val endMillis: Long,
    val rangeMillis: Long
) : (Any?) -> StatusLoggerReminderCountData? {
    /**
     * Expects an SQLiteConnection and returns null only if the statement yields no row.
     */
    override fun invoke(db: Any?): StatusLoggerReminderCountData? {
        val db = db as SQLiteConnection
        // The left joins produce one row per combination of matching child rows, so a reminder
        // with two dates rows adds two to COUNT(*) and to each SUM it meets. The past all-day test
        // divides all_day_start_time by 1000, reads the result as seconds since the epoch, and
        // compares that date with today's local date.
        val _stmt = db.prepare("SELECT COUNT(*) AS total_reminder_count, SUM(case when item_status = 2 then 1 else 0 end) AS completed_reminder_count, SUM(case when item_status != 2 AND favorite = 1 then 1 else 0 end) AS favorite_reminder_count, SUM(case when item_status != 2 AND remind_time is not null AND ((repeat_type = 0 AND alert_time > ?) OR (repeat_type > 0 AND remind_time > ?)) then 1 else 0 end) AS upcomming_reminder_count, SUM(case when item_status != 2 AND remind_time is not null then 1 else 0 end) AS time_alarm_reminder_count, SUM(case when item_status != 2 AND (location_event_status is not null OR occasion_event_status is not null) then 1 else 0 end) AS place_alarm_reminder_count, SUM(case when item_status != 2 AND (location_event_status = 2 OR occasion_event_status = 2) then 1 else 0 end) AS overdue_place_alarm_reminder_count, SUM(case when item_status != 2 AND dates_reminder_uuid is not null then 1 else 0 end) AS all_day_reminder_count, SUM(case when item_status != 2 AND dates_reminder_uuid is not null AND (date(ROUND(all_day_start_time / 1000), 'unixepoch') < date('now', 'localtime')) then 1 else 0 end) AS past_all_day_reminder_count, SUM(case when item_status != 2 AND event_type = 0 then 1 else 0 end) AS no_alarm_reminder_count, SUM(case when group_type = 1 then 1 else 0 end) AS total_shared_reminder_count, SUM(case when item_status != 2 AND group_type = 1 then 1 else 0 end) AS not_completed_shared_reminder_count, SUM(case when group_type = 2 then 1 else 0 end) AS total_ms_reminder_count, SUM(case when item_status != 2 AND group_type = 2 then 1 else 0 end) AS not_completed_ms_reminder_count, SUM(case when item_status != 2 AND (dates_reminder_uuid is not null OR alarm_reminder_uuid is not null) then 1 else 0 end) AS scheduled_reminder_count, SUM(case when item_status != 2 AND (dates_reminder_uuid is not null OR alarm_reminder_uuid is not null) AND ((alert_time  < ? AND alert_time >= ?) OR (remind_time  < ? AND remind_time >= ?) OR (all_day_start_time  < ? + ? AND all_day_start_time >= ? + ?) OR (next_start_time  < ? + ? AND next_start_time >= ? + ?)) then 1 else 0 end) AS today_reminder_count, SUM(case when (dates_reminder_uuid is not null OR alarm_reminder_uuid is not null) AND ((alert_time  < ? AND alert_time >= ?) OR (remind_time  < ? AND remind_time >= ?) OR (all_day_start_time  < ? + ? AND all_day_start_time >= ? + ?) OR (next_start_time  < ? + ? AND next_start_time >= ? + ?)) then 1 else 0 end) AS total_today_reminder_count FROM (SELECT uuid, item_status, event_type, group_type, favorite, remind_time, alert_time, repeat_type, location_event_status, occasion_event_status, dates_reminder_uuid, all_day_start_time, next_start_time, alarm_reminder_uuid FROM reminder LEFT JOIN (SELECT reminder_uuid AS alarm_reminder_uuid, remind_time, alert_time, repeat_type FROM alarm_event) ON reminder.uuid = alarm_reminder_uuid LEFT JOIN (SELECT reminder_uuid AS location_reminder_uuid, event_status AS location_event_status FROM location_event) ON reminder.uuid = location_reminder_uuid LEFT JOIN (SELECT reminder_uuid AS occasion_reminder_uuid, event_status AS occasion_event_status FROM occasion_event) ON reminder.uuid = occasion_reminder_uuid LEFT JOIN (SELECT reminder_uuid AS dates_reminder_uuid, start_time AS all_day_start_time, next_start_time FROM dates) ON reminder.uuid = dates_reminder_uuid WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0)")
        return try {
            var _argIndex: Int = 1
            // Parameters 1 and 2 feed the upcoming count. A one-time alarm counts when alert_time
            // is after nowMillis, and a repeating one counts when remind_time is.
            _stmt.bindLong(_argIndex, nowMillis)
            _argIndex = 2
            _stmt.bindLong(_argIndex, nowMillis)
            _argIndex = 3
            // In each window, the value bound to the less-than comparison is the exclusive upper
            // bound and the value bound to the greater-or-equal comparison is the inclusive lower
            // bound. So alert_time and remind_time must fall from endMillis up to, but not
            // including, startMillis.
            _stmt.bindLong(_argIndex, startMillis)
            _argIndex = 4
            _stmt.bindLong(_argIndex, endMillis)
            _argIndex = 5
            _stmt.bindLong(_argIndex, startMillis)
            _argIndex = 6
            _stmt.bindLong(_argIndex, endMillis)
            _argIndex = 7
            _stmt.bindLong(_argIndex, startMillis)
            _argIndex = 8
            // All-day and next start times use the same window shifted by rangeMillis. With
            // startMillis 1000, endMillis 0 and rangeMillis 500, alert_time must lie in 0 to 999,
            // while all_day_start_time must lie in 500 to 1499.
            _stmt.bindLong(_argIndex, rangeMillis)
            _argIndex = 9
            _stmt.bindLong(_argIndex, endMillis)
            _argIndex = 10
            _stmt.bindLong(_argIndex, rangeMillis)
            _argIndex = 11
            _stmt.bindLong(_argIndex, startMillis)
            _argIndex = 12
            _stmt.bindLong(_argIndex, rangeMillis)
            _argIndex = 13
            _stmt.bindLong(_argIndex, endMillis)
            _argIndex = 14
            _stmt.bindLong(_argIndex, rangeMillis)
            _argIndex = 15
            // Parameters 15 to 26 repeat the today pattern for total_today_reminder_count. That
            // SUM drops the completed-status test, so it counts completed reminders as well.
            _stmt.bindLong(_argIndex, startMillis)
            _argIndex = 16
            _stmt.bindLong(_argIndex, endMillis)
            _argIndex = 17
            _stmt.bindLong(_argIndex, startMillis)
            _argIndex = 18
            _stmt.bindLong(_argIndex, endMillis)
            _argIndex = 19
            _stmt.bindLong(_argIndex, startMillis)
            _argIndex = 20
            _stmt.bindLong(_argIndex, rangeMillis)
            _argIndex = 21
            _stmt.bindLong(_argIndex, endMillis)
            _argIndex = 22
            _stmt.bindLong(_argIndex, rangeMillis)
            _argIndex = 23
            _stmt.bindLong(_argIndex, startMillis)
            _argIndex = 24
            _stmt.bindLong(_argIndex, rangeMillis)
            _argIndex = 25
            _stmt.bindLong(_argIndex, endMillis)
            _argIndex = 26
            _stmt.bindLong(_argIndex, rangeMillis)
            // An aggregate query with no GROUP BY yields exactly one row even when no reminder
            // passes the filter. A SUM over no rows is NULL, which SQLite reads as 0 through
            // getLong.
            if (_stmt.step()) {
                val _result: StatusLoggerReminderCountData
                // Columns 15 and 16 precede column 14 in the constructor
                _result = StatusLoggerReminderCountData(
                    _stmt.getLong(0).toInt(),
                    _stmt.getLong(1).toInt(),
                    _stmt.getLong(2).toInt(),
                    _stmt.getLong(3).toInt(),
                    _stmt.getLong(4).toInt(),
                    _stmt.getLong(5).toInt(),
                    _stmt.getLong(6).toInt(),
                    _stmt.getLong(7).toInt(),
                    _stmt.getLong(8).toInt(),
                    _stmt.getLong(9).toInt(),
                    _stmt.getLong(10).toInt(),
                    _stmt.getLong(11).toInt(),
                    _stmt.getLong(12).toInt(),
                    _stmt.getLong(13).toInt(),
                    _stmt.getLong(15).toInt(),
                    _stmt.getLong(16).toInt(),
                    _stmt.getLong(14).toInt()
                )
                _result
            } else {
                null
            }
        } finally {
            // Closing in finally releases the statement whether binding, stepping or building the
            // result throws.
            _stmt.close()
        }
    }
}
