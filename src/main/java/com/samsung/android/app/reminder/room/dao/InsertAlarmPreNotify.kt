/*
 * Inserts notify through the DAO's insert adapter on the supplied connection and returns the row
 * id assigned to the new row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmPreNotify

class InsertAlarmPreNotify(
    private val dao: AlarmPreNotifyDao,
    private val notify: AlarmPreNotify
) : (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long = dao.insertAdapter.insertAndReturnId(connection, notify)
}
