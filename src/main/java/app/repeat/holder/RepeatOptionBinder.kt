/*
 * Shared base for the binders of the repeat screen's option layouts. Subclasses implement bindView
 * and use these helpers to label a radio button from the base date via RepeatTextFormatter, hide
 * options that do not apply to that date, and attach check listeners carrying an option code. The
 * three companion flags switch option groups for every binder at once, and makeExclusive evens out
 * widths after binding.
 */
package app.repeat.holder

import com.samsung.android.app.reminder.R

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import com.samsung.android.libcalendar.picker.repeat.core.RepeatTextFormatter
import androidx.viewbinding.ViewBinding
import app.keyguard.ReminderPackageChecker
import app.alarm.SnoozeAlarmUtils
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import java.util.Arrays
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import java.util.stream.Collectors
import kotlin.math.max

abstract class RepeatOptionBinder(onSubOptionClickListener: RepeatActivity) {

    /**
     * Held as the listener interface; DayGridView casts it back to RepeatActivity.
     */
    val listener: OnSubOptionClickListener = onSubOptionClickListener

    abstract fun bindView(binding: ViewBinding?, repeatData: RepeatData, baseCalendar: Calendar)

    fun bindDayOption(context: Context, calendar: Calendar, view: RadioButton, weekday: Int, isWeekday: Boolean) {
        // Codes 3 and 7 show only on the month's last day while showLastDayOptions is set; for
        // example 30 April shows them, but 29 April hides them and returns before any text or
        // listener is set.
        if (weekday == 3 || weekday == 7) {
            if (calendar.get(Calendar.DAY_OF_MONTH) != calendar.getActualMaximum(Calendar.DAY_OF_MONTH) || !showLastDayOptions) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
        }
        // Text and content description differ only in the last flag passed to the formatter.
        view.text = RepeatTextFormatter.getRepeatOnText(context, isWeekday, weekday, calendar, false)
        view.contentDescription = RepeatTextFormatter.getRepeatOnText(context, isWeekday, weekday, calendar, true)
        view.setOnCheckedChangeListener(RepeatRadioCheckListener(this, weekday, isWeekday))
    }

    fun bindWeekOption(context: Context, calendar: Calendar, view: RadioButton, weekday: Int) {
        // Codes 1 and 5 show unless the date is the fifth occurrence of its weekday in the month.
        // Other codes show only in the last seven days, for example the 25th of a 31-day month (25
        // + 7 > 31) but not the 24th.
        val isVisible = if (weekday == 1 || weekday == 5) {
            calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH) < 5
        } else {
            (calendar.get(Calendar.DAY_OF_MONTH) + 7) > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        view.visibility = if (isVisible && showLastDayOptions) View.VISIBLE else View.GONE
        // Text and listener depend only on isVisible, so they are still set while
        // showLastDayOptions hides the view.
        if (isVisible) {
            view.text = RepeatTextFormatter.getRepeatOnText(context, false, weekday, calendar, false)
            view.contentDescription = RepeatTextFormatter.getRepeatOnText(context, false, weekday, calendar, true)
            view.setOnCheckedChangeListener(RepeatRadioCheckListener(this, weekday, false))
        }
    }

    fun bindLastDayOption(context: Context, calendar: Calendar, view: RadioButton, container: LinearLayout, weekday: Int) {
        // Kept when the context is not the reminder app and showAccessibleOptions is on, or
        // whenever showNthWeekOptions is on; this method never sets VISIBLE, so the layout's own
        // visibility stays.
        if ((ReminderPackageChecker.isNotReminderApp(context) && showAccessibleOptions) || showNthWeekOptions) {
            val text = if (weekday == 0) {
                context.getString(R.string.repeat_activity_accessibility_calendar_specific_day)
            } else {
                // Other codes turn the base day of the month into an ordinal string and substitute
                // it into the resource pattern.
                context.resources.getString(R.string.repeat_activity_lunar_last_custom).format(SnoozeAlarmUtils.getOrdinalString(context.resources, calendar.get(Calendar.DAY_OF_MONTH), false))
            }
            view.text = text
            view.setOnCheckedChangeListener(RepeatOptionCheckListener(container, this, weekday))
        } else {
            view.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Mutable global switches read at bind time; a change affects only options bound
         * afterwards.
         */
        var showLastDayOptions = true
        var showAccessibleOptions = true
        var showNthWeekOptions = true

        // Gives every option the width of the widest visible one.
        fun makeExclusive(vararg views: RadioButton) {
            // UNSPECIFIED measuring gives each visible button its natural width; hidden buttons
            // are left out of the maximum but still get the same minWidth, so visible widths of
            // 200 and 260 give every button 260.
            val list = Arrays.stream(views).collect(Collectors.toList())
            // Holds the running maximum that the stream lambda updates.
            val finalWidth = AtomicInteger(0)

            list.stream().filter { it.visibility == View.VISIBLE }.forEach { el ->
                el.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                finalWidth.set(max(finalWidth.get(), el.measuredWidth))
            }
            val width = finalWidth.get()
            list.forEach { it.minWidth = width }
        }
    }
}
