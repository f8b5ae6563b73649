package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Alarm

internal class InsertAlarmListTransaction(
    private val dao: CardDataDao,
    private val alarms: ArrayList<Alarm>
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // The insert runs on the connection passed in, so it joins the caller's transaction.
        dao.getCardDataByUuidQuery().insert(connection, alarms)
    }
}
