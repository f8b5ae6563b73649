package dispatch

import android.view.View
import androidx.picker.widget.SeslDatePicker
import androidx.picker.widget.SeslTimePicker
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.DateTimeDialogState

/**
 * Typing mode of the dialog's date or time picker: the calendar header is hidden while a value is
 * typed (the keyboard takes its room) and shown again afterwards, and the window height follows.
 */
class DateEditModeListener(private val state: DateTimeDialogState) :
    SeslDatePicker.OnEditTextModeChangedListener, SeslTimePicker.OnEditTextModeChangedListener {

    override fun onEditTextModeChanged(editTextMode: Boolean) {
        val dialog = state.dialog ?: return
        dialog.findViewById<View>(R.id.calendar_header)?.visibility = if (editTextMode) View.GONE else View.VISIBLE
        state.adjustWindowHeight(dialog)
    }
}
