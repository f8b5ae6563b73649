package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.DueDate
import db.SqlConnection
import re.ConnectionFunction

class DueDateInsertCallable(
    val `$this`: CardDataDao,
    val `$dueDate`: DueDate,
) : ConnectionFunction {
    override fun invoke(_connection: Any?): Long {
        val connection = _connection as SqlConnection
        // Returns the row id of the inserted DueDate, as reported by the insert adapter.
        return `$this`.`__DueDate_insertAdapterOfDueDate`.insertAndReturnId(connection, `$dueDate`)
    }
}
