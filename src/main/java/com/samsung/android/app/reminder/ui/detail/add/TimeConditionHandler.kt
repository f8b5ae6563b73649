/*
 * Keeps a reminder's repeat rule and start date in step with a chosen repeat setting, then
 * schedules a delayed past-time check. applyRepeatData reads the reminder and repeat data held in
 * reminderState and builds an rrule. It may move the start to the next date the rule allows,
 * writes the rule to the alarm time or the dates, pushes them to the view and calls checkPastTime.
 * checkPastTime runs the lazily built pastTimeCheckTask on a one-thread executor after 200 ms,
 * dropping any check still queued. applyNextFutureTime rolls a repeating reminder to its next
 * occurrence and reports it to the view.
 */
package com.samsung.android.app.reminder.ui.detail.add

import java.util.TimeZone
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import app.log2.AppLogger
import ui.addreminder.AddReminderView
import app.calendar.notify.DateNotifyUtils
import app.util4.ExceptionLog
import app.calendar.ui.RepeatRules
import java.util.Calendar
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TimeConditionHandler(
    val context: Context,
    val addView: AddReminderView,
    val reminderState: AddModel,
    @JvmField
    val editor: AddPresenterImpl) {

    companion object {

        /**
         * Check alert start interval for past time
         */
        private const val CHECK_START_INTERVAL: Long = 200
        private const val TAG = "TimeConditionHandler"
    }

    /** Main looper handler */
    val handler = Handler(Looper.getMainLooper())

    /** Executor for past time */
    var executor: ScheduledThreadPoolExecutor? = null

    /** Task that checks past time */
    val pastTimeCheckTask: Runnable by lazy { CreateItemFactory(this).invoke() as Runnable }

    /**
     * Update repeat rule to the next future datetime if available.
     * Returns false if the updated remind time is earlier than [now].
     */
    fun applyNextFutureTime(now: Long, message: String?, changeUI: Boolean): Boolean {
        // Without changeUI, nothing is logged or changed and true is returned; true also comes
        // back when no update result is produced, for example with no reminder.
        if (changeUI) {
            AppLogger.logError(TAG, message)
            val reminder = reminderState.reminder
            val updateResult = reminder?.run {
                // The alarm's remind time is tried first; dates are used when that yields null,
                // searching from one millisecond before now.
                alarmTime?.let { alarm ->
                    AlarmTimeUtils.updateNextFutureTime(alarm.remindTime, now, alarm.rrule)
                } ?: dates?.let { component ->
                    AlarmTimeUtils.updateNextFutureTime(component.startTime, now - 1, component.rrule)
                }
            }
            if (updateResult != null) {
                // For example, now 1000 with an updated remind time of 1000 gives true and 999
                // gives false; the view gets the bundle either way.
                val isFuture = updateResult.remindTime >= now
                (addView as AddViewImpl)
                    .sendRepeatUpdate(updateResult.toBundle(), isFuture)
                return isFuture
            }
        }
        return true
    }

    /**
     * Check past time
     */
    fun checkPastTime() {
        try {
            // Created on the first call with one thread, so checks run one at a time off the main
            // thread.
            if (executor == null) {
                executor = ScheduledThreadPoolExecutor(1)
            }
            val checkTask: Runnable = pastTimeCheckTask
            // A shut-down executor is not recreated here, so no further checks are scheduled.
            if (executor != null && executor?.isShutdown == true) {
                return
            }
            val queue = executor?.queue
            // Clearing drops any check still waiting, so rapid calls collapse into one run 200 ms
            // after the last call.
            queue?.clear()
            executor?.schedule(checkTask, CHECK_START_INTERVAL, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            ExceptionLog.logException(
                e,
                "failed to checkPastTime: ", TAG
            )
        }
    }

    /**
     * set selected repeat
     */
    fun applyRepeatData(repeatData: RepeatData) {
        val model = reminderState

        val reminder: Reminder? = model.reminder
        // Returns without storing repeatData when there is no reminder, or when it has neither
        // alarm time nor dates and the new data has no repeat.
        if (reminder == null ||
            (reminder.alarmTime == null && reminder.getDates() == null && !repeatData.hasRepeat)) {
            return
        }

        var gmtOffset: Long? = null
        model.repeatData = repeatData
        var repeatTime: Calendar? = null
        // base time from alarm time or dates
        val r1 = model.reminder
        if (r1 != null) {
            // Base time is the alarm's alertTime, else the dates' year, month and day on the
            // current time of day; with neither, it stays at now.
            repeatTime = Calendar.getInstance()
            r1.alarmTime?.let { alarm ->
                repeatTime.timeInMillis = alarm.alertTime
            }
                ?: r1.dates?.let { components ->
                repeatTime.set(components.year, components.month, components.day)
            }
        }

        if (repeatTime != null) {
            val rrule = RepeatRules.buildRRule(repeatData, repeatTime, false)
            val repeatData1 = model.repeatData

            // if start time is disabled selected repeat date, set next repeat date
            run {

                // Each branch leaves run, keeping the start, when the base date already fits the
                // rule, and frequencies other than 3, 4 and 5 always keep it. For example, a
                // weekly base on Tuesday gives weekIndex 2 (DAY_OF_WEEK 3 minus SUNDAY 1).
                if (repeatData1 != null && rrule.isNotBlank()) {
                    when (repeatData1.frequency) {
                        3 -> {
                            val weekIndex = repeatTime.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY

                            if (repeatData1.repeatDayOfWeeks[weekIndex]) {
                                return@run
                            }
                        }
                        4 -> {
                            val dateIndex = repeatTime.get(Calendar.DATE)
                            val repeatDaysOfMonth = repeatData1.repeatDaysOfMonth ?: IntArray(0)

                            // An empty or missing day list counts as a fit.
                            if (repeatDaysOfMonth.isEmpty() || repeatDaysOfMonth.contains(dateIndex)) {
                                return@run
                            }
                        }
                        5 -> {
                            // Calendar.MONTH is zero-based, so January becomes 1 for comparison
                            // with repeatMonthOfYear.
                            val monthIndex = repeatTime.get(Calendar.MONTH) + 1
                            val repeatMonthOfYear = repeatData1.repeatMonthOfYear ?: IntArray(0)

                            if (repeatMonthOfYear.isEmpty() || repeatMonthOfYear.contains(monthIndex)) {
                                return@run
                            }
                        }
                        else -> return@run
                    }

                    val r = model.reminder
                    if (r != null) {
                        val set = AlarmTimeUtils.getNextRepeatSet(repeatTime.timeInMillis, rrule, r.dates != null)
                        // The start moves to the first entry only when the set holds more than
                        // one; the alarm remind time and the dates are each updated if present.
                        if (set.size > 1) {
                            val startTime = set.first()
                            r.alarmTime?.setRemindTime(startTime)

                            r.getDates()?.setDate(startTime)
                        }
                    }
                }
            }

            if (rrule.isNotBlank()) {
                reminder.setEventType(4)
            }

            val alarmTime = reminder.alarmTime
            if (alarmTime != null) {
                alarmTime.setRRuleAndRepeatType(rrule)
                addView.setAlarmTime(alarmTime)
                // gmtOffset takes the alarm's remind time, or for dates the start time minus
                // DateNotifyUtils.getGmtOffset(), and is used only for the leap-day check below.
                gmtOffset = alarmTime.remindTime
            } else {
                val dates = reminder.getDates()
                if (dates != null) {
                    dates.setRRule(rrule)
                    addView.setDates(dates)
                    gmtOffset = dates.startTime - DateNotifyUtils.getGmtOffset()
                }
            }
            addView.showLoading()

            if (gmtOffset != null && model.isLeapDayYearlyRepeat(gmtOffset)) {
                (addView as AddViewImpl)
                    .showLeapEventDialogIfNeeded()
            }
            // Runs after every applied repeat, whether or not the leap dialog was shown.
            checkPastTime()
        }
    }

    /**
     * set repeat data from rrule
     */
    fun setRepeatRule(rrule: String) {
        // An empty rule leaves the stored repeatData unchanged; otherwise it is replaced by one
        // built from the rule and the default time zone id.
        if (!TextUtils.isEmpty(rrule)) {
            val rData = RepeatData(
                rrule, false, true, TimeZone.getDefault().id
            )
            reminderState.repeatData = rData
        }
    }
}
