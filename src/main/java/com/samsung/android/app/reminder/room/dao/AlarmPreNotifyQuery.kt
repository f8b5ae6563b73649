package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AlarmPreNotify

/**
 * The next active pre-notification (status 1) whose alert time is after the given time, or null.
 * NextAlarmPreNotifyPair then collects every reminder sharing that alert time.
 */
class AlarmPreNotifyQuery(private val afterTime: Long) : (SQLiteConnection) -> AlarmPreNotify? {
    override fun invoke(connection: SQLiteConnection): AlarmPreNotify? {
        val statement = connection.prepare("SELECT * FROM alarm_pre_notify WHERE status = 1 AND alert_time > ? ORDER BY alert_time ASC LIMIT 1")
        try {
            statement.bindLong(1, afterTime)
            val idColumn = getColumnIndexOrThrow(statement, "_id")
            val reminderIdColumn = getColumnIndexOrThrow(statement, "reminder_uuid")
            val offsetColumn = getColumnIndexOrThrow(statement, "offset_value")
            val offsetUnitColumn = getColumnIndexOrThrow(statement, "offset_unit")
            val exactTimeColumn = getColumnIndexOrThrow(statement, "exact_time")
            val alertTimeColumn = getColumnIndexOrThrow(statement, "alert_time")
            val dismissedTimeColumn = getColumnIndexOrThrow(statement, "time_dismissed")
            val notificationTimeColumn = getColumnIndexOrThrow(statement, "notification_time")
            val statusColumn = getColumnIndexOrThrow(statement, "status")
            if (!statement.step()) return null
            return AlarmPreNotify(
                statement.getLong(idColumn),
                statement.getText(reminderIdColumn),
                statement.getLong(offsetColumn).toInt(),
                statement.getText(offsetUnitColumn),
                if (statement.isNull(exactTimeColumn)) null else statement.getLong(exactTimeColumn),
                statement.getLong(alertTimeColumn),
                statement.getLong(dismissedTimeColumn),
                statement.getLong(notificationTimeColumn),
                statement.getLong(statusColumn).toInt()
            )
        } finally {
            statement.close()
        }
    }
}
