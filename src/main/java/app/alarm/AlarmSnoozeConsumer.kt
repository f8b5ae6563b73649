/*
 * Prepares one alarm of a reminder for saving. It loads the reminder's stored alarms and takes the
 * first one with the same alarmType. It clears the snooze if the two differ or the reminder is
 * completed. It can then activate the alarm, passing false only for group type 2.
 */
package app.alarm

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmsForReminder
import java.util.function.Consumer

class AlarmSnoozeConsumer(
    private val updater: CardDataUpdater,
    private val shouldActivate: Boolean,
    private val mRequest: ReminderRequest
) : Consumer<Alarm?> {

    override fun accept(alarm: Alarm?) {
        val uuid: String = mRequest.reminder.uuid
        val reminder: Reminder = mRequest.reminder
        val force: Boolean = reminder.isCompleted
        val groupType: Int = reminder.groupType
        // A null or empty alarm is left untouched and runs no query.
        if (alarm == null || alarm.isEmpty()) return
        val manager: EventManager = updater.placeCleaner
        val dao: AlarmDao = manager.alarmDao
        // The stored alarm of the same kind, from the reminder's time, place and occasion rows.
        @Suppress("UNCHECKED_CAST")
        val matched: Alarm? =
            (performBlocking(dao.database, false, true, AlarmsForReminder(dao, uuid)) as List<Alarm>)
                .firstOrNull { it.alarmType == alarm.alarmType }
        if (!alarm.hasEqual(matched) || force) {
            alarm.snoozeTime = 0L
        }
        // A completed reminder's alarm is never activated, whatever shouldActivate says.
        if (shouldActivate && !force) {
            alarm.activateAlarmInfo(groupType != 2)
        }
    }
}
