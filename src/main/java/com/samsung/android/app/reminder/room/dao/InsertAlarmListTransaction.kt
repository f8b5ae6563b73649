package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Alarm
import db.SqlConnection
import re.ConnectionFunction

internal class InsertAlarmListTransaction(
    private val dao: CardDataDao,
    private val alarms: ArrayList<Alarm>
) : ConnectionFunction {
    override fun invoke(connection: SqlConnection) {
        // The insert runs on the connection passed in, so it joins the caller's transaction.
        dao.getCardDataByUuidQuery().insert(connection, alarms)
    }
}
