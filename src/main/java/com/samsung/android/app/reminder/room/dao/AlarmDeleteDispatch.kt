/*
 * Runs one delete on the given AlarmDao for the alarm's reminder uuid, picking the DAO method from
 * the alarm's runtime type; the connection argument is never read.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime

class AlarmDeleteDispatch(
    private val dao: AlarmDao,
    private val alarm: Alarm
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val reminderUuid = alarm.reminderUuid
        // Alarm subtypes other than the three listed fall to else, so nothing is deleted and Unit
        // is still returned.
        when (alarm) {
            is AlarmTime -> dao.deleteLocationEventsByReminderUuid(reminderUuid)
            is AlarmPlace -> dao.deleteAlarmTimesByReminderUuid(reminderUuid)
            is AlarmOccasion -> dao.deleteByReminderUuid(reminderUuid)
            else -> {}
        }
        return kotlin.Unit
    }
}
