/*
 * Left-joins reminders to their alarm, location and occasion events, so a reminder with no row in
 * one event table can still match through another. Only the uuid column is returned, as a list of
 * strings.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Returns the uuids of active, non-deleted reminders whose alarm time is before the given time
 * or whose location or occasion event has status 2.
 */
class DueReminderUuidsQuery(
    val remindTime: Long
) : (SQLiteConnection) -> List<String> {
    override fun invoke(receiver: SQLiteConnection): List<String> {
        val statement = receiver.prepare(
            "SELECT uuid FROM reminder" +
                    " LEFT JOIN alarm_event ON reminder.uuid=alarm_event.reminder_uuid" +
                    " LEFT JOIN location_event ON reminder.uuid=location_event.reminder_uuid" +
                    " LEFT JOIN occasion_event ON reminder.uuid=occasion_event.reminder_uuid" +
                    " WHERE reminder.item_status=0 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0" +
                    " AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0" +
                    " AND (alarm_event.remind_time< ? OR location_event.event_status=2 OR occasion_event.event_status=2)"
        )
        try {
            val results = mutableListOf<String>()
            var _argIndex = 1
            // remindTime is the only parameter. The comparison is strict, so an alarm exactly at
            // remindTime is left out.
            statement.bindLong(_argIndex, remindTime)
            // Without DISTINCT, a reminder that matches through several joined event rows appears
            // once per row.
            while (statement.step()) {
                val _item: String
                // Column 0 is uuid, read without a null check.
                _item = statement.getText(0)
                results.add(_item)
            }
            return results
        } finally {
            statement.close()
        }
    }
}
