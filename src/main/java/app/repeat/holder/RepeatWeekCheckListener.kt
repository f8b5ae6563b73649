package app.repeat.holder

import android.widget.CompoundButton
import app.calendar.repeat.RepeatTextHelper
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatWeeksButtonView

/**
 * Updates weekday checkbox text appearance when a day is toggled, enforces
 * that at least one day stays checked, and stores the change in the activity's repeat data.
 * Set on each weekday checkbox by [RepeatWeeksViewBinder].
 */
class RepeatWeekCheckListener(
    private val repeatWeeksButtonView: RepeatWeeksButtonView,
    private val styleKey: String,
    private val weekdayCheckBoxId: List<Int>,
    private val dayIndex: Int
) :
    CompoundButton.OnCheckedChangeListener {
    /**
     * The listener runs after the state change, so an uncheck that leaves no day checked is undone
     * here.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // At least one day must remain checked.
        val isAllCheckFalse = repeatWeeksButtonView.dayCheckBoxes
            .none { checkBox -> checkBox?.isChecked == true }
        if (isAllCheckFalse) {
            // Re-checking fires this listener again with checked true, which then stores the day
            // normally.
            button.setChecked(true)
            return
        }

        val buttonId = button.getId()
        // The index follows the Sunday-first id list, not the on-screen order.
        val index = weekdayCheckBoxId.indexOf(buttonId)
        button.setTextAppearance(RepeatTextHelper.getWeekdayTextResId(styleKey, index, checked))

        val listener = repeatWeeksButtonView.listener
        if (listener != null) {
            val activity =
                ((listener as RepeatWeeksCheckedListener).binder as RepeatWeeksViewBinder).listener as RepeatActivity
            val repeatData = activity.getCurrentRepeatData()
            if (repeatData != null) {
                repeatData.setRepeatDayOfWeeks(dayIndex, checked)

                activity.updateRepeatText(repeatData)

                val twoWayRepeatBinder = activity.listAdapter
                if (twoWayRepeatBinder != null) {
                    // The adapter gets the same updated data so both views stay in step.
                    twoWayRepeatBinder.repeatData = repeatData
                }
            }
        }
    }
}
