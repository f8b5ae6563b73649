/*
 * Works out the next future repeat time for the reminder loaded in the add screen. The repository
 * hands reminders in through onReminder, which moves the last one into previousReminder.
 * computeNextRepeatTime reads only currentReminder: it asks AlarmTimeUtils for the next time from
 * the alarm rule and, only if that gives nothing, from the date rule. It returns null until a
 * reminder has arrived.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.content.Context
import android.os.Handler
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Reminder
import ui.addreminder.AddReminderView as AddView
import com.samsung.android.app.reminder.model.repository.ReminderCallback

class AddRepeatTimeCalculator(
    @JvmField val context: Context,
    @JvmField val reminderRepo: ListenerMarker,
    @JvmField val addView: AddView,
    @JvmField val addModel: AddModel,
    @JvmField val handler: Handler
) : ReminderCallback {

    @JvmField
    var currentReminder: Reminder? = null

    /**
     * Written on each onReminder call; nothing in this class reads it.
     */
    @JvmField
    var previousReminder: Reminder? = null

    /** The reminder handed back by the repository becomes the current one; the one before is kept as previous. */
    override fun onReminder(cloneReminder: Reminder) {
        previousReminder = currentReminder
        currentReminder = cloneReminder
    }

    /**
     * Finds the next future repeat time, trying the alarm time first and the dates afterwards.
     */
    fun computeNextRepeatTime(time: Long): AlarmTimeUtils.RepeatUpdateResult? {
        val reminder = currentReminder
        if (reminder != null) {
            // A null alarm time, or a null result from its rule, falls through to the dates.
            val alarmTime = reminder.alarmTime
            if (alarmTime != null) {
                val result = AlarmTimeUtils.updateNextFutureTime(
                    alarmTime.remindTime,
                    time,
                    alarmTime.rrule
                )
                if (result != null) {
                    return result
                }
            }
            val dates = reminder.dates
            if (dates != null) {
                // The dates rule is asked from one millisecond before time, so a time of 1000 is
                // checked from 999; with no dates the result is null.
                return AlarmTimeUtils.updateNextFutureTime(dates.startTime, time - 1L, dates.rrule)
            }
        }
        return null
    }
}
