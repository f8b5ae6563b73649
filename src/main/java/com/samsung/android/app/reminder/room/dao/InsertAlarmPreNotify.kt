package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.AlarmPreNotify
import db.SqlConnection
import functions.ConnectionFunction

/**
 * Inserts one pre-notification through the DAO's insert adapter on the given connection.
 */
class InsertAlarmPreNotify(
    private val dao: AlarmPreNotifyDao,
    private val notify: AlarmPreNotify
) : ConnectionFunction {
    /**
     * Returns the row id of the inserted row.
     */
    override fun invoke(connection: SqlConnection): Long = dao.insertAdapter.insertAndReturnId(connection, notify)
}
