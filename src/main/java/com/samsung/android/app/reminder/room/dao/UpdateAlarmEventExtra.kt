/*
 * Sets the extra text on every alarm_event row for one reminder uuid. If no row matches, nothing
 * changes.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UpdateAlarmEventExtra(
    @JvmField val extra: String,
    @JvmField val reminderUuid: String
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare("UPDATE alarm_event SET extra = ? WHERE reminder_uuid = ?")
        try {
            statement.bindText(1, extra)
            statement.bindText(2, reminderUuid)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
