/*
 * Turns the Bundle that the repeat screen is launched with into a RepeatData and copies its
 * settings onto the activity. The base time is rebuilt first and stored as the activity's
 * baseCalendar, because the day-of-week step reads it back from there. The support flags and
 * calendar type follow, and the presenter receives the two duration switches only when it exists.
 */
package app.repeat

import android.os.Bundle
import com.samsung.android.libcalendar.common.purejava.CalendarType
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import java.util.Calendar
import java.util.TimeZone

class RepeatDataParser(
    private val activity: RepeatActivity,
) : Function1<Any?, Any> {
    override fun invoke(obj: Any?): Any {
        val bundle = obj as Bundle
        // The zone id defaults to the device zone, and a missing millis value reads as 0.
        val calendarOf = Calendar.getInstance(TimeZone.getTimeZone(bundle.getString("repeat_base_time_timezone", TimeZone.getDefault().id)))
        calendarOf.timeInMillis = bundle.getLong("repeat_base_time_millis")
        val activity = this.activity
        activity.baseCalendar = calendarOf
        val data = RepeatData(bundle, calendarOf.timeZone.id)
        if (data.frequency != 3) {
            // For any frequency except 3 the base day is marked. DAY_OF_WEEK runs from 1 (Sunday)
            // to 7, so a Wednesday (4) marks index 3.
            data.setRepeatDayOfWeeks(activity.baseCalendar[7] - 1, true)
        }
        if (data.frequency == 4 || data.frequency == 5) {
            // Clearing and refilling keeps the activity's existing list objects while replacing
            // their content with the parsed days and months.
            activity.monthDays.clear()
            activity.yearMonths.clear()
            activity.monthDays.addAll(data.repeatDaysOfMonthList)
            activity.yearMonths.addAll(data.repeatMonthOfYearList)
        }
        activity.supportTimeRepeat = bundle.getBoolean("support_time_repeat")
        activity.supportRepeatOn = bundle.getBoolean("support_repeat_on", true)
        activity.supportMultipleDates = bundle.getBoolean("support_repeat_multiple_dates_on", true)
        activity.supportSelectDate = bundle.getBoolean("support_repeat_select_date_on", true)
        activity.floatingCondition = bundle.getBoolean("floating_condition")
        activity.isRepeatBlocked = bundle.getBoolean("from_tab_reminder", false)
        activity.calendarType = CalendarType.fromValue(bundle.getInt("key_calendar_type", CalendarType.DETAIL.value()))
        val presenter = activity.presenter
        if (presenter != null) {
            presenter.setDurationEnabled(bundle.getBoolean("support_repeat_duration", true))
        }
        val presenter2 = activity.presenter
        if (presenter2 != null) {
            presenter2.durationVisible = bundle.getBoolean("support_repeat_duration_visibility", true)
        }
        return data
    }
}
