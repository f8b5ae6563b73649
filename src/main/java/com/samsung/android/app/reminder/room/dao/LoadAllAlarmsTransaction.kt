/*
 * Joins three alarm lists from AlarmDateDaoImpl into one new list in a fixed order: eventsOrdered,
 * then geofencesByIdRange, then scenariosRemainingByDistance. The connection argument is not read.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Alarm

internal class LoadAllAlarmsTransaction(
    private val alarmSource: AlarmDateDaoImpl
) : (SQLiteConnection) -> List<Alarm> {
    override fun invoke(connection: SQLiteConnection): List<Alarm> {
        val mergedAlarms = ArrayList<Alarm>()
        mergedAlarms.addAll(alarmSource.eventsOrdered)
        mergedAlarms.addAll(alarmSource.geofencesByIdRange)
        mergedAlarms.addAll(alarmSource.scenariosRemainingByDistance)

        return mergedAlarms
    }
}
