package app.alarm

import com.samsung.android.app.reminder.model.type.AlarmPreNotify
import com.samsung.android.app.reminder.model.type.PreNotify

/**
 * Turns one configured PreNotify of a reminder into the AlarmPreNotify row to store. A stored row
 * with the same offset, unit and exact time keeps its id, and keeps its dismiss and notification
 * times while its alert time is unchanged. exactTimeDefault (minutes after the day start, for
 * all-day dates) is used when the PreNotify has no exact time of its own; alarms pass null.
 */
class AlarmPreNotifyListGetter(
    val oldPreNotifyList: List<AlarmPreNotify>,
    val exactTimeDefault: Long?,
    val reminderUuid: String,
    val alertTime: Long,
    val isActivated: Boolean
) : (PreNotify) -> AlarmPreNotify {

    override fun invoke(preNotify: PreNotify): AlarmPreNotify {
        val exactTime = preNotify.exactTime ?: exactTimeDefault
        val old = oldPreNotifyList.firstOrNull {
            it.offsetValue == preNotify.offset && it.offsetUnit.equals(preNotify.unit, ignoreCase = true) &&
                it.exactTime == exactTime
        }
        val row = AlarmPreNotify(
            old?.id ?: 0L, reminderUuid, preNotify.offset, preNotify.unit, exactTime,
            0L, 0L, 0L, AlarmPreNotify.Status.INACTIVATED
        )
        row.updateAlertTime(alertTime)
        if (old != null && old.alertTime == row.alertTime) {
            row.dismissTime = old.dismissTime
            row.notificationTime = old.notificationTime
        }
        // A pre-notify of an inactive alarm or dates is never armed.
        if (!isActivated) {
            row.status = AlarmPreNotify.Status.INACTIVATED
        }
        return row
    }
}
