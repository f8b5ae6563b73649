/*
 * Row holder for the custom time. It adds a SeslTimePicker that follows the device's 24-hour
 * setting and reports changes to a TimeOffsetListener. It shows the picker and the content only
 * while the row is checked.
 */
package app.timepicker

import android.text.format.DateFormat
import android.view.View
import androidx.picker.widget.SeslTimePicker
import com.samsung.android.app.reminder.R

class TimePickerViewHolder(view: View) : OptionViewHolder(view) {

    @JvmField
    val timePicker: SeslTimePicker

    init {
        val timePicker2 = view.findViewById<SeslTimePicker>(R.id.time_picker)
        this.timePicker = timePicker2
        timePicker2.setIs24HourView(DateFormat.is24HourFormat(this.itemView.getContext()))
        this.timePicker.setOnTimeChangedListener(TimeOffsetListener(this))
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        this.timePicker.setVisibility((if (checked) View.VISIBLE else View.GONE))
        this.content.setVisibility((if (checked) View.VISIBLE else View.GONE))
    }
}
