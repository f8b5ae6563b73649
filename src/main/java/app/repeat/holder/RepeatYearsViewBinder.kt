/*
 * Sets up the repeat-type radio group. Each radio is bound through the RepeatOptionBinder helpers
 * with a repeat-on code from 4 to 7. The custom radio shows only outside the reminder app, when
 * repeat is not blocked and lunar is supported. One radio is checked from the repeat data, and the
 * checked one gets the active text style. All six radios are made mutually exclusive, and a
 * DayGridView is added to the custom container.
 */
package app.repeat.holder

import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import app.keyguard.ReminderPackageChecker
import app.keyguard.ViewVisibility
import com.samsung.android.app.reminder.R
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import app.calendar.binding.RepeatTypeBinding as RepeatOnYearsBinding
import java.util.Calendar
import app.lunar.LunarSupport

class RepeatYearsViewBinder(repeatActivity: RepeatActivity) : RepeatOptionBinder(repeatActivity) {
    override fun bindView(
        viewBinding: ViewBinding?,
        repeatData: RepeatData,
        baseDate: Calendar
    ) {
        val repeatTypeBinding = viewBinding as RepeatOnYearsBinding
        val customRadioButton = repeatTypeBinding.customRadio
        val context = repeatTypeBinding.root.getContext()!!

        // Bind specific configuration for each radio button
        bindDayOption(
            context,
            baseDate,
            repeatTypeBinding.dailyRadio,
            4,
            false
        )
        bindWeekOption(context, baseDate, repeatTypeBinding.weeklyRadio, 5)
        bindWeekOption(context, baseDate, repeatTypeBinding.monthlyRadio, 6)
        bindDayOption(
            context,
            baseDate,
            repeatTypeBinding.yearlyRadio,
            7, false
        )

        bindLastDayOption(
            context, baseDate,
            repeatTypeBinding.noneRadio,
            repeatTypeBinding.customContainer,
            4
        )

        // Visibility logic
        val visible =
            ReminderPackageChecker.isNotReminderApp(context) && !(listener as RepeatActivity).isRepeatBlocked && LunarSupport.isSupported()
        ViewVisibility.setVisibleOrGone(customRadioButton, visible)

        val customContainer = repeatTypeBinding.customContainer
        bindDayOption(
            context,
            baseDate,
            customRadioButton,
            4,
            true
        )

        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12 to compare with repeatMonthOfYear;
        // a March base date gives 3.
        val selectedMonth = baseDate.get(Calendar.MONTH) + 1

        val months = repeatData.repeatMonthOfYear
        // True when the rule names a month other than the base date's month, or more than one
        // month. With a March base date, [3] gives false, while [5] or [3, 5] gives true. A null
        // array keeps it false.
        var isMultiOrExtra = false
        if (months != null) {
            isMultiOrExtra =
                if (months.size == 1) (months[0] != selectedMonth) else months.size > 1
        }
        val repeatOnType = repeatData.repeatOnType
        val applyToView: CompoundButton

        // Codes -1 and any unknown code pick daily, and 5, 6 and 7 pick weekly, monthly and
        // yearly. Code 4 picks the none radio when the months differ from the base month, and
        // daily otherwise.
        if (repeatOnType == -1) {
            applyToView = repeatTypeBinding.dailyRadio
        } else if (repeatOnType != 4) {
            when (repeatOnType) {
                5 -> applyToView = repeatTypeBinding.weeklyRadio
                6 -> applyToView = repeatTypeBinding.monthlyRadio
                7 -> applyToView = repeatTypeBinding.yearlyRadio
                else -> applyToView = repeatTypeBinding.dailyRadio
            }
        } else if (isMultiOrExtra) {
            applyToView = repeatTypeBinding.noneRadio
        } else {
            applyToView = repeatTypeBinding.dailyRadio
        }
        applyToView.setChecked(true)

        val checkedRadioButton = repeatTypeBinding.root.findViewById<RadioButton?>(
            repeatTypeBinding.group.getCheckedRadioButtonId()
        )
        // getCheckedRadioButtonId returns -1 when the group tracks no checked child. No view is
        // then found, and the style step is skipped.
        if (checkedRadioButton != null) {
            checkedRadioButton.setTextAppearance(R.style.mc_d_menu_list_item_t1)
        }

        // The custom radio is included even when it is hidden.
        RepeatOptionBinder.makeExclusive(
            repeatTypeBinding.dailyRadio,
            repeatTypeBinding.weeklyRadio,
            repeatTypeBinding.monthlyRadio,
            repeatTypeBinding.yearlyRadio,
            repeatTypeBinding.noneRadio,
            customRadioButton
        )

        // The grid gets the same repeat data, base date and activity listener used above.
        val grid = DayGridView(context, repeatData, baseDate, listener)
        customContainer.addView(grid)
    }
}
