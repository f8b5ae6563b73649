/*
 * Finds the first reminder that has an alarm in a four-hour window centred on now and whose
 * itemStatus is not 2. It then loads that reminder's alarm data.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Reminder

class NextReminderFinder(
    val repository: ReminderDaoImpl
) : (SQLiteConnection) -> Reminder? {

    override fun invoke(connection: SQLiteConnection): Reminder? {
        val currentTimeMillis = System.currentTimeMillis()
        // Alarms from two hours before to two hours after now.
        val list = performBlocking(
            repository.getAlarmDao().database, true, false,
            AlarmUuidsInRangeQuery(currentTimeMillis - 7200000L, currentTimeMillis, currentTimeMillis + 7200000L)
        ) as List<String>
        val arrayList = ArrayList<Reminder>()
        // Uuids with no matching reminder are dropped, and the query's order is kept.
        for (uuid in list) {
            val reminderByUuid = repository.getReminderByUuid(uuid)
            if (reminderByUuid != null) {
                arrayList.add(reminderByUuid)
            }
        }
        // The first remaining reminder with itemStatus other than 2 wins; if there is none, null
        // is returned before any alarm data is loaded.
        val reminder = arrayList.firstOrNull { it.itemStatus != 2 } ?: return null
        // Alarm data is attached only to the reminder that is returned.
        repository.relatedDataManager.loadAlarmData(reminder)
        return reminder
    }
}
