/*
 * Fills the monthly repeat options layout from the base date. It binds the label, visibility and
 * check listener of five radio options, checks the one matching the repeat data's repeatOnType,
 * styles the checked one and widens all five to a common width. Finally it adds a DayGridView
 * under the last option's container.
 */
package app.repeat.holder

import com.samsung.android.app.reminder.R

import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import app.calendar.binding.RepeatOnMonthsBinding
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import java.util.Calendar

class MonthlyOptionBinder(activity: RepeatActivity) : RepeatOptionBinder(activity) {

    override fun bindView(viewBinding: ViewBinding?, repeatData: RepeatData, baseCalendar: Calendar) {
        val binding = viewBinding as RepeatOnMonthsBinding
        val context = binding.root.context
        // The integers are the option codes passed on to the check listeners; code 3 shows the
        // last-day option only on the month's final day.
        bindDayOption(context, baseCalendar, binding.dayOption, 0, false)
        bindWeekOption(context, baseCalendar, binding.firstWeekOption, 1)
        bindWeekOption(context, baseCalendar, binding.secondWeekOption, 2)
        bindDayOption(context, baseCalendar, binding.lastDayOption, 3, false)
        bindLastDayOption(context, baseCalendar, binding.lastWeekdayOption, binding.lastWeekdayContainer, 0)
        val day = baseCalendar.get(Calendar.DAY_OF_MONTH)
        val repeatDays = repeatData.repeatDaysOfMonth
        // For base day 15, a stored list of [15] gives false, [20] or [15, 20] gives true, and a
        // null or empty list gives false.
        val hasUnique = if (repeatDays != null) {
            if (repeatDays.size == 1) repeatDays[0] != day else repeatDays.size > 1
        } else false
        when (repeatData.repeatOnType) {
            -1 -> binding.dayOption
            // Type 0 checks the plain day option only when the stored days are just the base day;
            // any other day list checks lastWeekdayOption.
            0 -> if (!hasUnique) binding.dayOption else binding.lastWeekdayOption
            1 -> binding.firstWeekOption
            2 -> binding.secondWeekOption
            3 -> binding.lastDayOption
            else -> binding.dayOption
        }.isChecked = true
        // The style follows the group's checked id, so it reflects the isChecked set just above.
        val checkedId = binding.optionGroup.getCheckedRadioButtonId()
        binding.root.findViewById<RadioButton>(checkedId)?.setTextAppearance(R.style.RepeatCheckedTextStyle)
        makeExclusive(binding.dayOption, binding.firstWeekOption, binding.secondWeekOption, binding.lastDayOption, binding.lastWeekdayOption)
        binding.lastWeekdayContainer.addView(DayGridView(context, repeatData, baseCalendar, listener))
    }
}
