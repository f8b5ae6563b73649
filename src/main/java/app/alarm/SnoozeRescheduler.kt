/*
 * Handles a reminder's alarm and dates entries other than the kind of a given operation.
 * rescheduleSnoozed gathers every stored alarm of the reminder plus its dates row into one list.
 * It skips entries whose runtime class equals the operation's. For each remaining entry, it clears
 * the snooze and reschedules it if it was snoozed, or dismisses it through the EventManager if
 * not.
 */
package app.alarm

import androidx.room.util.performBlocking
import app.executor.OperationContext
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.SnoozeOperation
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyDao
import com.samsung.android.app.reminder.room.dao.AlarmsForReminder
import com.samsung.android.app.reminder.room.dao.CardDataDao

class SnoozeRescheduler(
    context: OperationContext,
    val alarmDao: AlarmDao,
    val datesDao: CardDataDao,
    val preNotifyDao: AlarmPreNotifyDao,
    val eventManager: EventManager
) : UseCase(context) {

    fun rescheduleSnoozed(operation: SnoozeOperation, reminderUuid: String) {
        val operations = ArrayList<SnoozeOperation>()
        @Suppress("UNCHECKED_CAST")
        val alarms = performBlocking(
            alarmDao.database, false, true,
            AlarmsForReminder(alarmDao, reminderUuid)
        ) as List<SnoozeOperation>
        // Alarms are added first and dates last, so alarms are handled before dates.
        operations.addAll(alarms)
        val dates: Dates? = datesDao.getDates(reminderUuid)

        // Add to operation of Dates
        if (dates != null) {
            operations.add(dates)
        }
        // The class match is exact: with an operation of the same class as the stored Dates, the
        // dates entry is skipped and each alarm of another class is handled.
        for (behavior in operations) {
            if (behavior.javaClass != operation.javaClass) {
                // A snoozed item has its snooze cleared and is rescheduled. An unsnoozed one is
                // dismissed. Either path casts listener to EventRequest, whose timestamp is the
                // dismiss time.
                val needUpdate: Boolean = if (behavior.snoozeTime > 0L) {
                    behavior.snoozeTime = 0L
                    true
                } else {
                    false
                }
                // An entry that is neither Alarm nor Dates only has its snooze cleared in memory.
                if (behavior is Alarm) {
                    if (needUpdate) {
                        eventManager.updateSnoozeAlarm(behavior)
                        continue
                    }
                    eventManager.dismissAlarm(behavior, (listener as EventRequest).currentTimestamp)
                    continue
                }
                if (behavior is Dates) {
                    if (needUpdate) {
                        eventManager.updateDateSnoozeAlarm(behavior)
                        continue
                    }
                    eventManager.dismissDates(behavior, (listener as EventRequest).currentTimestamp)
                }
            }
        }
    }
}
