/*
 * Turns the typed quick-add text and an autocomplete prediction into reminder parameters plus a
 * repeat rule. getReminderParams strips the recognised date text from the title. It sets the time
 * from the prediction's date-time type, then builds an RRULE with a calendar that uses the
 * device's week start. The default storage group type is read once from preferences at
 * construction.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import app.calendar.ui.RepeatRules
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.libcalendar.libautocomplete.data.PredictionResult
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.time.CalendarTime
import app.device.WeekStartProvider
import java.util.Calendar
import java.util.Optional
import java.util.TimeZone

class QuickAddModelImpl(context: Context) : QuickAddListener {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    var title: String? = null
    var text: String? = null

    init {
        // The preset repository is requested but not kept
        RepositoryHolder.INSTANCE.presetRepository
    }

    val reminderRepository: ListenerMarker = RepositoryHolder.INSTANCE.reminderRepository
    var defaultGroupType: Int = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
    val context: Context = context
    var allDay = false
    var hasRepeat = false

    /**
     * With no prediction, the whole text becomes the title, with time 0, not all-day, and an empty
     * rule.
     */
    fun getReminderParams(prediction: PredictionResult?, text: String): RepeatReminderParams {
        if (prediction == null) {
            return RepeatReminderParams(ReminderParams(text, false, 0L), "")
        }
        val dateTimeResult = prediction.dateTime

        val params = ReminderParams()
        params.setTitle(QuickAddUtils.removeDateText(this.context, prediction, text))
        if (dateTimeResult != null) {
            when (dateTimeResult.dateTimeType) {
                // Type 1 keeps only the Julian day and marks the reminder all-day.
                1 -> {
                    val calendarTime = CalendarTime()
                    calendarTime.setJulianDay(dateTimeResult.period.start.julianDay)
                    params.setTimeMillis(calendarTime.timeInMillis)
                    params.setAllDay(true)
                }
                2 -> {
                    val calendarTime2 = CalendarTime()
                    calendarTime2.set(dateTimeResult.period.start)
                    // Integer division drops seconds and milliseconds. For example, 90,061,500 ms
                    // becomes 1501 × 60000 = 90,060,000 ms.
                    params.setTimeMillis(calendarTime2.timeInMillis / 60000L * 60000L)
                    params.setAllDay(false)
                }
                else -> {
                    params.setTimeMillis(dateTimeResult.period.start.timeInMillis / 60000L * 60000L)
                    params.setAllDay(false)
                }
            }
        }

        // The calendar carries the reminder time and the configured first weekday, so weekly rules
        // built from it start from that day.
        val cal = Calendar.getInstance(TimeZone.getDefault())
        cal.firstDayOfWeek = WeekStartProvider.getWeekStart(this.context).value()
        cal.timeInMillis = params.getTimeMillis()

        // Optional.map yields empty when repeatData is null, so a missing date-time or missing
        // repeat data both fall back to a fresh RepeatData.
        val repeatData = Optional.ofNullable(dateTimeResult)
            .map { it.repeatData }
            .orElse(RepeatData()) as RepeatData
        val rrule = RepeatRules.buildRRule(repeatData, cal, false)

        return RepeatReminderParams(params, rrule)
    }
}
