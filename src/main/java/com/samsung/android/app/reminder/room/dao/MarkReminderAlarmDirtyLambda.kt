/*
 * Sets the alarm column in sync_dirty_field for every reminder uuid in each batch. It runs one
 * UPDATE per batch through performBlocking, as a writable transaction, with the IN list sized to
 * that batch.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking

class MarkReminderAlarmDirtyLambda(
    val database: SyncDirtyFieldStore,
    val uuidBatches: ArrayList<List<String>?>
) : (Any) -> Any {
    override fun invoke(connection: Any): Any {
        connection as SQLiteConnection
        // One update per batch, with a placeholder for every uuid of the batch
        for (b in uuidBatches.toList()) {
            // n is the placeholder count: a batch of three uuids gives IN (?,?,?), and a null
            // batch still gets one placeholder.
            val n: Int = if (b == null) {
                1
            } else {
                b!!.size
            }
            val sql = StringBuilder("UPDATE sync_dirty_field SET alarm = 1  WHERE reminder_uuid IN (")
                .also { appendPlaceholders(it, n) }
                .append(")")
                .toString()
            performBlocking(
                database.database,
                false,
                true,
                ExecuteWithStringArgs(sql, b)
            )
        }
        return Unit
    }
}
