package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Alarm

/**
 * Every alarm of the given reminders, as AlarmsForReminder gives them for one reminder: time
 * alarms first, then place alarms, then occasion alarms.
 */
class AlarmsForReminders(
    val owner: AlarmDao,
    val reminderUuids: List<String>
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val result = ArrayList<Alarm>()
        result.addAll(owner.getAllAlarmEventsByUuids(reminderUuids))
        result.addAll(owner.getAllLocationEventsByUuids(reminderUuids))
        // getAllAlarmTimesByUuids reads the occasion_event table.
        result.addAll(owner.getAllAlarmTimesByUuids(reminderUuids))
        return result
    }
}
