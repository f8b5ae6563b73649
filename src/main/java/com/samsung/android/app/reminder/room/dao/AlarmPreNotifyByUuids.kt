/*
 * Runs a caller-supplied query on the given connection and turns each result row into an
 * AlarmPreNotify, in the order the rows come back. The uuids are bound before any row is read, and
 * each column position is looked up once by name. The statement is closed whether reading succeeds
 * or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AlarmPreNotify

class AlarmPreNotifyByUuids(
    private val sql: String,
    private val uuids: List<String>
) : (SQLiteConnection) -> List<AlarmPreNotify> {
    override fun invoke(connection: SQLiteConnection): List<AlarmPreNotify> {
        val statement = connection.prepare(sql)
        val items = ArrayList<AlarmPreNotify>()
        try {
            // Each uuid fills the placeholder one past its list index, so for uuids [a, b] a goes
            // to placeholder 1 and b to 2. The sql is expected to carry its placeholders in that
            // order.
            uuids.forEachIndexed { index, uuid ->
                statement.bindText(index + 1, uuid)
            }
            val idColumn = getColumnIndexOrThrow(statement, "_id")
            val reminderIdColumn = getColumnIndexOrThrow(statement, "reminder_uuid")
            val offsetColumn = getColumnIndexOrThrow(statement, "offset_value")
            val offsetUnitColumn = getColumnIndexOrThrow(statement, "offset_unit")
            val exactTimeColumn = getColumnIndexOrThrow(statement, "exact_time")
            val alertTimeColumn = getColumnIndexOrThrow(statement, "alert_time")
            val dismissedTimeColumn = getColumnIndexOrThrow(statement, "time_dismissed")
            val notificationTimeColumn = getColumnIndexOrThrow(statement, "notification_time")
            val statusColumn = getColumnIndexOrThrow(statement, "status")
            while (statement.step()) {
                // exact_time is the only column tested for NULL, so it comes back as null. The
                // other numeric columns read a NULL as 0, and toInt keeps only the low 32 bits of
                // offset_value and status.
                items += AlarmPreNotify(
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
            }
            return items
        } finally {
            statement.close()
        }
    }
}
