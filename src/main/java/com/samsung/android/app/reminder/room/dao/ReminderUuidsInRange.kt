/*
 * Lists the uuids of reminders that have an alarm_event remind_time in a half-open range, with
 * item_status 0 and all four deletion flags 0. For example, start 1000 and end 2000 include 1000
 * but exclude 2000.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ReminderUuidsInRange(
    val startTime: Long,
    val endTime: Long
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        var statement = (connection as SQLiteConnection).prepare("SELECT reminder_uuid FROM alarm_event,reminder WHERE reminder_uuid = uuid AND remind_time >= ? AND remind_time < ? AND item_status = 0 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0");
        val result = ArrayList<String>();
        try {
            statement.bindLong(1, startTime);
            statement.bindLong(2, endTime);
            // A uuid is added once for each matching alarm_event row, so a reminder with several
            // alarms in range appears several times.
            while (statement.step()) {
                result.add(statement.getText(0));
            }
            return result;
        } finally {
            statement.close();
        }
    }
}
