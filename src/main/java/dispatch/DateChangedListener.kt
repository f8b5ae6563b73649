package dispatch

import androidx.picker.widget.SeslDatePicker
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.DateTimeDialogState

/** The date tab of the date/time dialog shows the date being picked under its title. */
class DateChangedListener(private val state: DateTimeDialogState) : SeslDatePicker.OnDateChangedListener {
    override fun onDateChanged(year: Int, month: Int, dayOfMonth: Int) {
        state.updateDateLabel(year, month, dayOfMonth)
    }
}
