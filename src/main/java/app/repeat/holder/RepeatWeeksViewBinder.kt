/*
 * Builds the weekday row for a weekly repeat. It inflates a container into the weeks button view
 * and adds seven day layouts, rotated so the row starts on the configured first day of the week.
 * It then finds each checkbox by its fixed Sunday-to-Saturday id, styles it and attaches a per-day
 * listener, and finally checks the days the repeat data marks. Slots in dayCheckBoxes are indexed
 * by weekday (0 = Sunday) whatever the display order, and the listener relies on that index for
 * styles and for writing back to the repeat data.
 */
package app.repeat.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.calendar.repeat.RepeatTextHelper
import app.device.WeekStartProvider
import com.samsung.android.app.reminder.R
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import app.calendar.binding.PairLayoutBinding
import app.calendar.binding.RepeatWeeksBinding as RepeatOnWeeksContainerBinding
import java.util.Calendar
import text.highlight.CommonUiUtils

/**
 * ViewBinder that inflates the repeat_days_inc_last content into the weeks button view,
 * adds one checkbox layout per weekday starting at the first day of the week, wires each
 * checkbox's [RepeatWeekCheckListener] and checks the days set in the repeat data.
 */
class RepeatWeeksViewBinder(repeatActivity: RepeatActivity) :
    RepeatOptionBinder(repeatActivity) {
    /**
     * Expects a RepeatWeeksBinding; any other binding throws ClassCastException at the cast below.
     * baseDate is not read here.
     */
    override fun bindView(
        viewBinding: ViewBinding?,
        repeatData: RepeatData,
        baseDate: Calendar
    ) {
        val repeatWeeksButtonView = (viewBinding as RepeatOnWeeksContainerBinding).secondaryButton

        // Inflate the content from the layout file into RepeatWeeksButtonView
        val inflatedView = LayoutInflater.from(repeatWeeksButtonView.getContext())
            .inflate(R.layout.repeat_days_inc_last, repeatWeeksButtonView, false)
            ?: throw NullPointerException("rootView")
        val dailyView = inflatedView as LinearLayout
        // Both fields of the pair point at the same inflated LinearLayout, so binding.content used
        // below is that layout itself.
        repeatWeeksButtonView.binding = PairLayoutBinding(dailyView, dailyView)
        // The container is attached before the day layouts are added, so findViewById on the
        // button view can later reach every checkbox.
        repeatWeeksButtonView.addView(dailyView)
        val dayCheckBoxes = repeatWeeksButtonView.dayCheckBoxes

        val context = repeatWeeksButtonView.getContext()
        // Text style key for the weekday labels
        var styleKey = "XXXXXXR"
        // A null context or an empty theme keeps the default key. The key is handed to
        // RepeatTextHelper to pick each weekday's text appearance.
        try {
            if (context != null) {
                val theme = CommonUiUtils.getTheme(context)
                if (!TextUtils.isEmpty(theme)) {
                    styleKey = theme
                }
            }
        } catch (e: Exception) {
            // Keep default "XXXXXXR" if theme retrieval fails
        }

        // Position i holds the id for weekday i, with 0 = Sunday. The final loop reads
        // repeatDayOfWeeks in the same order.
        val weekdayCheckBoxId = listOf(
            R.id.repeat_day_of_weeks_checkbox_sunday,
            R.id.repeat_day_of_weeks_checkbox_monday,
            R.id.repeat_day_of_weeks_checkbox_tuesday,
            R.id.repeat_day_of_weeks_checkbox_wednesday,
            R.id.repeat_day_of_weeks_checkbox_thursday,
            R.id.repeat_day_of_weeks_checkbox_friday,
            R.id.repeat_day_of_weeks_checkbox_saturday
        )
        val defaultRepeatOnLayoutList = listOf(
            R.layout.repeat_on_checkbox_day1,
            R.layout.repeat_on_checkbox_day2,
            R.layout.repeat_on_checkbox_day3,
            R.layout.repeat_on_checkbox_day4,
            R.layout.repeat_on_checkbox_day5,
            R.layout.repeat_on_checkbox_day6,
            R.layout.repeat_on_checkbox_day7
        )

        // Order the weekday layouts by the user's first-day-of-week setting.
        val repeatStartOfWeek = WeekStartProvider.getWeekStart(repeatWeeksButtonView.getContext())
        // value() is treated as 1-based. For example, a value of 2 gives index 1, so layouts are
        // inflated at indices 1 to 6 and then wrap to 0, giving day2 to day7 followed by day1.
        var layoutIndex = repeatStartOfWeek.value() - 1

        // An invalid start index skips the checkbox setup below.
        run {
            // Create day-of-week UI elements dynamically
            for (i in 0..<defaultRepeatOnLayoutList.size) {
                // Only the first pass can fail this check, because later indices are wrapped into
                // range. Leaving the run block also skips the checkbox lookup loop, so no
                // listeners are attached. The listener registration and the initial checking after
                // the block still run.
                if (layoutIndex < 0 || layoutIndex >= defaultRepeatOnLayoutList.size) {
                    return@run
                }
                val contentLayout = repeatWeeksButtonView.binding.content
                val inflater = LayoutInflater.from(repeatWeeksButtonView.getContext())
                val nextIndex = layoutIndex + 1
                val dayLayout = defaultRepeatOnLayoutList.get(layoutIndex)
                val inflate = inflater.inflate(dayLayout, repeatWeeksButtonView.binding.content, false)
                contentLayout.addView(inflate)
                var wrappedIndex = nextIndex
                if (nextIndex >= defaultRepeatOnLayoutList.size) {
                    wrappedIndex = 0
                }
                layoutIndex = wrappedIndex
            }

            // Look up each checkbox and apply its styling and listener
            for (i2 in 0..<7) {
                // The search covers the whole button view, so each id finds its checkbox wherever
                // its layout landed in the rotated row. A missing id leaves a null slot, which the
                // listener's all-unchecked test counts as unchecked.
                dayCheckBoxes[i2] = repeatWeeksButtonView.findViewById<CheckBox?>(weekdayCheckBoxId.get(i2))
                val checkBox: CheckBox? = dayCheckBoxes[i2]
                if (checkBox != null) {
                    // Every box starts with the unchecked style. RepeatWeekCheckListener swaps the
                    // style when the box's state changes.
                    checkBox.setTextAppearance(
                        RepeatTextHelper.getWeekdayTextResId(
                            styleKey,
                            i2,
                            false
                        )
                    )
                    checkBox.setBackgroundResource(R.drawable.repeat_day_of_weeks_checkbox_bg)
                    // Add listener to handle logic when a checkbox is clicked
                    checkBox.setOnCheckedChangeListener(
                        RepeatWeekCheckListener(
                            repeatWeeksButtonView, styleKey, weekdayCheckBoxId, i2
                        )
                    )
                }
            }
        }

        // RepeatWeekCheckListener reaches the activity by casting the view's listener to
        // RepeatWeeksCheckedListener and reading its binder, which is this object.
        repeatWeeksButtonView.setOnRepeatCheckBoxCheckedListener(
            RepeatWeeksCheckedListener(this)
        )

        // Initialize checkbox states based on the current repeat rule
        val repeatDayOfWeeks = repeatData.repeatDayOfWeeks
        // Walks whatever length the repeat data holds; any index past 6 is skipped by the else
        // branch.
        for (i3 in repeatDayOfWeeks.indices) {
            val childViewId = when (i3) {
                0 -> R.id.repeat_day_of_weeks_checkbox_sunday
                1 -> R.id.repeat_day_of_weeks_checkbox_monday
                2 -> R.id.repeat_day_of_weeks_checkbox_tuesday
                3 -> R.id.repeat_day_of_weeks_checkbox_wednesday
                4 -> R.id.repeat_day_of_weeks_checkbox_thursday
                5 -> R.id.repeat_day_of_weeks_checkbox_friday
                6 -> R.id.repeat_day_of_weeks_checkbox_saturday
                else -> continue
            }
            // The lookup is limited to binding.content. If the row setup was skipped, no day
            // checkboxes exist there and nothing is checked.
            val childView = repeatWeeksButtonView.binding.content.findViewById<CheckBox?>(childViewId)
            if (childView != null) {
                // setChecked(true) on an unchecked box fires the listener attached above, which
                // applies the checked style. setChecked(false) on a box that is already unchecked
                // fires nothing.
                childView.setChecked(repeatDayOfWeeks[i3])
            }
        }
    }
}
