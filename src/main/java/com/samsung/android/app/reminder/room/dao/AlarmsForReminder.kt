/*
 * Gathers up to three alarms for one reminder uuid from the owner DAO, in the order time, place,
 * occasion, and returns them as a list without the null ones.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Alarm

class AlarmsForReminder(
    val owner: AlarmDao,
    val reminderUuid: String
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val alarms = arrayOf<Alarm?>(
            owner.getTimeByReminderUuid(reminderUuid),
            owner.getPlaceByReminderUuid(reminderUuid),
            owner.getOccasionByReminderUuid(reminderUuid)
        );
        val result = ArrayList<Alarm>();
        alarms.filterNotNullTo(result);
        return result;
    }
}
