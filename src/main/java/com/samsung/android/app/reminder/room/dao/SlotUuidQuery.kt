package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Uuids, among the given ones, of reminders that hold a parking slot (type has the PARKING bit,
 * as SelectActiveReminders reads it). Completing such a reminder removes it instead of moving its
 * repeat on, and it is not marked dirty for sync. Works in chunks of 997 bound uuids.
 */
class SlotUuidQuery(
    private val owner: ReminderDaoImpl,
    private val uuids: List<String>
) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val result = ArrayList<String>()
        for (chunk in uuids.chunked(997)) {
            val sql = StringBuilder("SELECT uuid FROM reminder WHERE (type & ?) = ? AND uuid IN (")
            appendPlaceholders(sql, chunk.size)
            sql.append(")")
            val statement = connection.prepare(sql.toString())
            try {
                statement.bindLong(1, Reminder.TypeMask.PARKING.toLong())
                statement.bindLong(2, Reminder.TypeMask.PARKING.toLong())
                var index = 3
                for (uuid in chunk) {
                    statement.bindText(index, uuid)
                    index++
                }
                while (statement.step()) {
                    result.add(statement.getText(0))
                }
            } finally {
                statement.close()
            }
        }
        return result
    }
}
