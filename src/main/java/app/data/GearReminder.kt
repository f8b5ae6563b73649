/*
 * Pairs a Reminder with the watch-sync state that travels with it: origin and deletion flags, sync
 * markers, ids, and notification, dismissal and snooze times. The full constructor takes the
 * reminder through ReminderCopyUtils and sets the sync flags and times. Callers then adjust the
 * remaining flags directly. Helpers expose attachment file names and a recurrence rule whose UNTIL
 * value is converted to UTC, which toString also reports.
 */
package app.data

import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.libcalendar.time.CalendarTime
import recurrence.RecurrenceRule
import java.util.Calendar
import java.util.TimeZone

class GearReminder {
    var fromGear = false
    var gearAlarmId = 0
    var isDeletedForGear = false
    var isGearSynced = false
    var isNew = false
    var needDelete = false
    var needUpdateIsSyncedOnly = false
    val reminder: Reminder
    var tempRepeatId = 0
    var watchUid: String? = null

    var notificationTime = 0L
    var dismissedTime = 0L
    var snoozeTime = 0L

    /**
     * Starts from a new Reminder with every flag false and every id and time 0.
     */
    constructor() {
        reminder = Reminder()
    }

    /**
     * Fields not passed here, such as fromGear, isNew and watchUid, keep their defaults.
     */
    constructor(reminder: Reminder, isDeletedForGear: Boolean, isGearSynced: Boolean, dismissedTime: Long, notificationTime: Long, snoozeTime: Long) {
        this.reminder = ReminderCopyUtils.copyReminder(reminder)
        this.isDeletedForGear = isDeletedForGear
        this.isGearSynced = isGearSynced
        this.dismissedTime = dismissedTime
        this.notificationTime = notificationTime
        this.snoozeTime = snoozeTime
    }

    /**
     * Builds a new list on each read; a null attachment list gives an empty list, and entries
     * without a file name are dropped.
     */
    val attachedFileNames: ArrayList<String>
        get() = ArrayList(reminder.attachedFileList.orEmpty().mapNotNull { it.fileName })


    /**
     * Returns "" for a missing or blank rule, the rule text unchanged when it has no UNTIL, and
     * otherwise the rule re-serialised with UNTIL moved into UTC.
     */
    fun getRruleInUtc(): String {
        var rrule = reminder.alarmTime?.rrule
        if (rrule.isNullOrBlank()) {
            return ""
        } else {
            with(RecurrenceRule()) {
                parse(rrule)
                if (until == null) {
                    return rrule
                }
                // This CalendarTime only serves as a converter: its current-time value is
                // overwritten by the parsed UNTIL. That value is then labelled with the device's
                // default zone and switched to UTC.
                with(CalendarTime.now()) {
                    setFromRFC2445Format(until)
                    setTimeZoneID(Calendar.getInstance().timeZone.toZoneId().toString())
                    switchTimeZone(TimeZone.getTimeZone("UTC").toZoneId().toString())
                    until = getRFC2445Format(false)
                }
                // Because the inner with makes this refer to the CalendarTime, the label is needed
                // to serialise the RecurrenceRule itself.
                rrule = this@with.toString()
            }
        }
        return rrule
    }

    override fun toString(): String {
        val remindTime = reminder.alarmTime?.remindTime ?: 0L
        val repeatType = reminder.alarm?.repeatType ?: 0
        // Each toString call parses the rule again through getRruleInUtc.
        val rrule = getRruleInUtc()
        return "GearReminder {$reminder, mFromGear=$fromGear, mIsNew=$isNew, mGearAlarmId=$gearAlarmId, mNeedDelete=$needDelete, mNeedUpdateIsSyncedOnly=$needUpdateIsSyncedOnly, mIsDeletedForGear=$isDeletedForGear, mIsGearSynced=$isGearSynced, mDismissedTime=$dismissedTime, mNotificationTime=$notificationTime, mSnoozeTime=$snoozeTime, mTempRepeatId=$tempRepeatId, watchUid=$watchUid, remindTime=$remindTime, repeatType=$repeatType, rrule=$rrule}"
    }
}
