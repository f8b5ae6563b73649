package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Alarm
import db.SqlConnection
import re.ConnectionFunction

internal class LoadAllAlarmsTransaction(
    private val alarmSource: AlarmDateDaoImpl
) : ConnectionFunction {
    override fun invoke(connection: SqlConnection): List<Alarm> {
        val mergedAlarms = ArrayList<Alarm>()
        // Rows are appended in the order event, geofence, then scenario alarms, and no duplicates
        // are removed.
        mergedAlarms.addAll(alarmSource.eventsOrdered)
        mergedAlarms.addAll(alarmSource.geofencesByIdRange)
        mergedAlarms.addAll(alarmSource.scenariosRemainingByDistance)

        return mergedAlarms
    }
}
