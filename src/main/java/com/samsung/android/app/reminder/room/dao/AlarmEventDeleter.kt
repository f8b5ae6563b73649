/*
 * Deletes every alarm_event row whose reminder_uuid equals reminderUuid on the passed connection,
 * then returns Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * 删除指定提醒的全部闹钟事件。
 */
class AlarmEventDeleter(val reminderUuid: String) : (Any) -> Any {
    override fun invoke(connection: Any): Any {
        val sql = "DELETE FROM alarm_event WHERE reminder_uuid = ?"
        val stmt = (connection as SQLiteConnection).prepare(sql)
        try {
            stmt.bindText(1, reminderUuid)
            // A single step runs the DELETE, and a uuid that matches no rows is not an error.
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
