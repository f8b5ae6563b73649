/*
 * Inserts $dueDate through the cardDataListQuery of the given CardDataDao on the passed connection
 * and returns the Long that insertAndReturnId gives back.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.DueDate

class DueDateInsertCallable(
    val `$this`: CardDataDao,
    val `$dueDate`: DueDate,
) : (Any?) -> Long {
    override fun invoke(_connection: Any?): Long {
        val connection = _connection as SQLiteConnection
        return `$this`.cardDataListQuery.insertAndReturnId(connection, `$dueDate`)
    }
}
