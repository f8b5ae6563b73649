package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.AlarmPlace
import db.SqlConnection
import functions.ConnectionFunction

class AlarmPlaceInsertTransaction(val dao: AlarmDao, val place: AlarmPlace) : ConnectionFunction {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SqlConnection
        // Returns whatever the insert-or-update produced for the place.
        return dao.alarmTimeLookup.insertOrUpdate(connection, place)
    }
}
