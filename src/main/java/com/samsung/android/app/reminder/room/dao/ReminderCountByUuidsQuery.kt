package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

/**
 * Runs [sql] with a long value and the given uuids bound, then returns the
 * change count read from the connection.
 */
class ReminderCountByUuidsQuery(
    val sql: String,
    val groupType: Long,
    val uuids: List<String>
) : (Any?) -> Any? {
    override operator fun invoke(o: Any?): Any? {
        val connection = o as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            // groupType always fills index 1, and the uuids take indices 2 onward, e.g. three
            // uuids fill 2, 3 and 4.
            statement.bindLong(1, groupType)
            var index = 2
            uuids.forEach { statement.bindText(index, it); index++ }
            // One step executes the statement; the count comes from the connection, not the
            // statement.
            statement.step()
            return getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
