package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.AlarmOccasion
import db.SqlConnection
import functions.ConnectionFunction

class AlarmOccasionInsertTransaction(val dao: AlarmDao, val occasion: AlarmOccasion) : ConnectionFunction {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SqlConnection
        // Runs on the connection handed in by the caller; the insert-or-update result is returned
        // unchanged.
        return dao.alarmEventLookup.insertOrUpdate(connection, occasion)
    }
}
