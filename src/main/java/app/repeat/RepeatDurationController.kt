/*
 * Drives the repeat screen's end-of-repeat section: which of three duration types is selected, the
 * count input, the end-date picker and the accessibility text of each option. A click maps a view
 * id to a type in applyDurationType, which writes the type into the activity's current
 * RepeatDuration, hands it back through updateRepeatDuration and then redraws through
 * updateDurationUi. showEndDatePicker sets the picker's bounds and start day and also ends in
 * updateDurationUi, so both paths redraw through that one method. applyDurationType does nothing
 * until the activity field is assigned, and a null context makes updateDurationUi return without
 * drawing.
 */
package app.repeat

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import label.DateTimeLabel
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerRelativeLayout
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatDuration
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import app.calendar.binding.RepeatScreenBinding
import app.calendar.binding.RepeatSettingsBinding
import app.calendar.limits.CalendarLimits
import app.text.locale.LocaleTextUtils
import app.text.locale.LocaleUtils
import app.calendar.repeat.RepeatTextHelper
import app.groupshare.UiTask
import app.device.WeekStartProvider
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads its views from the screen binding it is given and takes the context from the binding's
 * root, keeping it nullable for the rest of the class.
 */
class RepeatDurationController(
    activityBinding: RepeatScreenBinding,
) {
    @JvmField
    val view: RepeatSettingsBinding
    val durationContainer: RoundedCornerRelativeLayout
    val subHeaderContainer: LinearLayout
    /**
     * Starts false and is set from the launch extras by RepeatDataParser.
     */
    var durationVisible: Boolean
    val context: Context?
    @JvmField
    var activity: RepeatActivity? = null
    /**
     * The last state applied by setDurationEnabled. It starts true, so a first call with true
     * changes nothing.
     */
    var enabled: Boolean
    /**
     * This class only sets it, to true, when showEndDatePicker found no saved end date and
     * computed a default one.
     */
    @JvmField
    val endDateCleared: AtomicBoolean
    /**
     * Set to true by showEndDatePicker when an existing end date is shown.
     */
    @JvmField
    var endDateSelected: Boolean

    init {
        endDateCleared = AtomicBoolean()
        this.endDateSelected = false
        this.durationVisible = false
        val root = activityBinding.root
        this.context = root.context
        this.durationContainer = activityBinding.contentContainer
        this.subHeaderContainer = activityBinding.headerLayout
        this.view = activityBinding.settings
        this.enabled = true
        durationContainer.setRoundedCorners(15)
    }

    /**
     * Maps a clicked view id to a duration type: one id gives 1, another gives 2 and any other id
     * gives 0.
     */
    fun applyDurationType(viewId: Int) {
        val type =
            when (viewId) {
                2131362499 -> {
                    1
                }

                2131362500 -> {
                    2
                }

                else -> {
                    0
                }
            }
        // Nothing happens while activity is null or has no current repeat data.
        activity?.let { activity ->
            val repeatData = activity.getCurrentRepeatData() ?: return
            val repeatDuration = repeatData.repeatDuration
            // The type is written before the presenter check, so it is kept even when the
            // presenter is null and no redraw follows.
            repeatDuration.type = type
            activity.presenter?.let { presenter ->
                if (type == 0) {
                    repeatDuration.setEndCount(0)
                    repeatDuration.setEndDate(null as Calendar?)
                } else if (type == 1) {
                    // Type 1 takes the count from the presenter's input. An empty input counts as
                    // 10, and text that does not parse as an Int falls back to 1, so "" gives 10,
                    // "abc" gives 1 and "7" gives 7.
                    val text =
                        presenter.view.intervalInput.text.toString().let { s ->
                            if (TextUtils.isEmpty(s)) "10" else s
                        }
                    val endCount =
                        try {
                            text.toInt()
                        } catch (e: NumberFormatException) {
                            1
                        }
                    repeatDuration.setEndCount(endCount)
                    repeatDuration.setEndDate(null as Calendar?)
                }
                // The duration is handed to the activity before the redraw, and the redraw reads
                // type, count and date back from the same object.
                activity.updateRepeatDuration(repeatDuration)
                val type2 = repeatDuration.type
                val endCount2 = repeatDuration.endCount
                val endDate = repeatDuration.endDate
                presenter.updateDurationUi(type2, endCount2, true, endDate, repeatData.isLunarMode)
            }
        }
    }

    /**
     * Joins date text, count input and label, with each part that is not visible replaced by one
     * space. Date text and count are joined with no gap, and the label follows after a space. So
     * "A", "5" and "B" give "A5 B", and all three hidden give four spaces.
     */
    fun getSummaryText(): String {
        val binding = view
        val dateText =
            if (binding.dateText.visibility == View.VISIBLE) {
                binding.dateText.text
            } else {
                " "
            }
        val intervalInput2 =
            if (binding.intervalInput.visibility == View.VISIBLE) {
                binding.intervalInput.text
            } else {
                " "
            }
        val labelText =
            if (binding.labelText.visibility == View.VISIBLE) {
                binding.labelText.text
            } else {
                " "
            }
        return "$dateText$intervalInput2 $labelText"
    }

    // Splits the plural text around the count input into the text before and after it.
    fun updateDurationLabels(
        count: Int,
        context: Context,
    ) {
        // Both labels are hidden first, so text from a previous count never stays on screen when
        // the new plural form lacks that part.
        val binding = view
        val dateText = binding.dateText
        dateText.visibility = View.GONE
        val labelText = binding.labelText
        labelText.visibility = View.GONE
        // The plural form is chosen by count, but only the position of its "%d" is used; the
        // number itself is shown by the input.
        val quantityString = context.resources.getQuantityString(2131820621, count)
        val index = quantityString.indexOf("%d")
        if (index != -1) {
            // Characters up to and including space are trimmed from both ends. For a form "X %d
            // Y", the prefix "X" goes to the date text and the suffix "Y" goes to the label, and
            // an empty part leaves its view hidden.
            val prefix = quantityString.substring(0, index).trim { it <= ' ' }
            val suffix = quantityString.substring(index + 2).trim { it <= ' ' }
            if (!android.text.TextUtils.isEmpty(prefix)) {
                dateText.text = prefix
                dateText.visibility = View.VISIBLE
            }
            if (!android.text.TextUtils.isEmpty(suffix)) {
                labelText.text = suffix
                labelText.visibility = View.VISIBLE
                return
            }
            return
        }
        // Without a placeholder, the whole form is shown as date text only in a special number
        // locale with a count of 1 or 2; otherwise both labels stay hidden.
        if (LocaleUtils.isSpecialNumberLocale() && (count == 1 || count == 2)) {
            dateText.text = quantityString
            dateText.visibility = View.VISIBLE
        }
    }

    /**
     * Returns early when the state is unchanged, so the click below fires only on a real switch to
     * disabled.
     */
    fun setDurationEnabled(enable: Boolean) {
        if (enable == this.enabled) {
            return
        }
        this.enabled = enable
        val binding = view
        if (!enable) {
            // The options layout is clicked while it is still enabled, before the lines below
            // disable it.
            binding.optionsLayout.performClick()
        }
        binding.optionsLayout.isEnabled = enable
        binding.dateLayout.isEnabled = enable
        binding.weekLayout.isEnabled = enable
        binding.neverRadio.isEnabled = enable
        binding.untilRadio.isEnabled = enable
        binding.countRadio.isEnabled = enable
        binding.summaryText.isEnabled = enable
        // When disabled, the summary text is also dimmed to 0.4 alpha.
        binding.summaryText.alpha =
            if (enable) {
                1.0f
            } else {
                0.4f
            }
        binding.dateText.isEnabled = enable
        binding.hintText.isEnabled = enable
    }

    fun showEndDatePicker(
        localContext: RepeatActivity,
        date: Calendar,
        frequency: Int,
        durationData: RepeatDuration,
        isLunar: Boolean,
    ) {
        // Works on a clone of date, which also becomes the picker's minimum, so the caller's
        // Calendar is not changed.
        val calendar =
            date.clone() as Calendar
        val endDate = durationData.endDate
        // With no saved end date, the picker starts one repeat interval after the base date and
        // endDateCleared is raised. Otherwise it starts at a copy of the saved end date and
        // endDateSelected is raised.
        val clone =
            if (endDate == null) {
                val todayData = addRepeatInterval(frequency, calendar)
                endDateCleared.set(true)
                todayData
            } else {
                this.endDateSelected = true
                endDate.clone() as Calendar
            }
        val seslDatePicker = view.datePicker
        // The maximum is 31 December of CalendarLimits.lastYear at 00:00, since Calendar months
        // are zero-based. Seconds and milliseconds keep the current time's values, because this
        // set call does not touch them.
        val calendar2 = Calendar.getInstance()
        calendar2.set(CalendarLimits.lastYear, 11, 31, 0, 0)
        seslDatePicker.maxDate = calendar2.timeInMillis
        seslDatePicker.minDate = calendar.timeInMillis
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH of the chosen start date.
        seslDatePicker.init(
            clone[1],
            clone[2],
            clone[5],
            UntilEndDateListener(this),
        )
        seslDatePicker.setCurrentViewType(0)
        seslDatePicker.setFirstDayOfWeek(WeekStartProvider.getWeekStart(localContext).value())
        // Redraws with the computed start date, so for type 2 the hint shows that date even when
        // the duration has no end date yet.
        updateDurationUi(durationData.type, durationData.endCount, true, clone, isLunar)
    }

    /**
     * Redraws the section for type 0, 1 or 2. Any other type checks no radio and hides both the
     * count input and the picker.
     */
    fun updateDurationUi(
        durationType: Int,
        endCount: Int,
        selectInput: Boolean,
        calendar: Calendar?,
        isLunar: Boolean,
    ) {
        val context = this.context ?: return
        val isNever = durationType == 0
        val isSkip = durationType == 1
        val isUntil = durationType == 2
        val neverRadio = view.neverRadio
        val dateText = view.dateText
        val intervalInput = view.intervalInput
        val countRadio = view.countRadio
        val untilRadio = view.untilRadio
        val hintText = view.hintText
        // Each radio is checked from one of the three type flags, so exactly one is checked for
        // types 0 to 2.
        neverRadio.isChecked = isNever
        untilRadio.isChecked = isSkip
        countRadio.isChecked = isUntil
        intervalInput.visibility = if (isSkip) View.VISIBLE else View.GONE
        // Type 1 splits the plural label around the count input. Other types show a fixed date
        // text and hide the label.
        if (isSkip) {
            updateDurationLabels(endCount, context)
        } else {
            dateText.text = context.getString(2131953128)
            dateText.visibility = View.VISIBLE
            view.labelText.visibility = View.GONE
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so the picker shows only for type 2.
        view.datePicker.visibility =
            if (isUntil) {
                0
            } else {
                8
            }
        // The hint is reset to its default string first and replaced below only for type 2.
        hintText.text = context.getString(2131953090)
        if (durationType == 1) {
            intervalInput.setText(LocaleTextUtils.formatNumber(endCount))
            // When selectInput is set, the whole count is selected and a UiTask is posted on the
            // input. The task is delayed 250 ms while a screen reader is on; otherwise it runs
            // after the current work. When selectInput is not set, the input loses focus.
            if (selectInput) {
                intervalInput.selectAll()
                intervalInput.postDelayed(
                    UiTask(
                        intervalInput,
                        1,
                    ),
                    if (RepeatTextHelper.isScreenReaderEnabled(context)) 250L else 0L,
                )
            } else {
                intervalInput.clearFocus()
            }
        } else if (durationType == 2) {
            // A missing calendar falls back to the current time in the default time zone.
            val millis: Long =
                if (calendar != null) {
                    calendar.timeInMillis
                } else {
                    Calendar.getInstance().timeInMillis
                }
            val id: String =
                calendar?.timeZone?.id ?: Calendar
                    .getInstance()
                    .timeZone.id
            // Builds two labels of the same instant that differ only in the last flag. Both pass
            // through the same format string; the first becomes the visible hint and the second
            // its content description.
            val datePair = arrayOf(DateTimeLabel.of(context, id, millis, if (isLunar) 1 else 0, true, false).date, DateTimeLabel.of(context, id, millis, if (isLunar) 1 else 0, true, true).date)
            hintText.text = String.format(context.getString(2131952062), datePair[0])
            hintText.contentDescription = String.format(context.getString(2131952062), datePair[1])
        }
        // Each option's content description joins its radio state with its visible text. The week
        // layout uses the hint's content description if present, and otherwise the hint's text.
        view.optionsLayout.contentDescription =
            RepeatTextHelper.appendRadioState(context, view.neverRadio, view.summaryText.text.toString())
        view.dateLayout.contentDescription = RepeatTextHelper.appendRadioState(context, untilRadio, this.getSummaryText())
        view.weekLayout.contentDescription =
            RepeatTextHelper.appendRadioState(context, countRadio, (hintText.contentDescription ?: hintText.text).toString())
        // A new delegate is installed on every redraw, so the input's accessibility text follows
        // the latest state.
        view.intervalInput.accessibilityDelegate = RepeatAccessibilityDelegate(this)
    }

    companion object {
        /**
         * Returns a moved clone and leaves the argument untouched.
         */
        @JvmStatic
        fun addRepeatInterval(
            frequency: Int,
            calendar: Calendar,
        ): Calendar =
            (calendar.clone() as Calendar).apply {
                // Frequency 2 adds 7 days (field 6 is DAY_OF_YEAR), 3 adds one month, 4 adds one
                // year and 5 adds ten years. Any other frequency returns the same instant. Adding
                // a month to the 31st lands on the last day of a shorter month, since Calendar
                // clamps the day.
                when (frequency) {
                    2 -> add(6, 7)
                    3 -> add(2, 1)
                    4 -> add(1, 1)
                    5 -> add(1, 10)
                }
            }
    }
}
