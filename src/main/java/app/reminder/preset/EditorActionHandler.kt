/*
 * Checks the repeat count field when the keyboard action fires. On action id 6, or on an Enter key
 * press, it parses the text and tests it against the hour picker's bounds. If the number is out of
 * range, it shows a toast and puts the picker's current value back. It then leaves edit text mode.
 */
package app.reminder.preset

import android.view.KeyEvent
import android.widget.TextView
import app.log2.ActivityUtils2

class EditorActionHandler(val repeatHolder: RepeatViewHolder) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val editable = view.editableText
        // Empty or null text stops here before toInt runs; false leaves the action to the default
        // handling.
        if (editable.isNullOrEmpty()) {
            return false
        }
        // The key-event clause matches only the ACTION_DOWN of Enter, so the key-up of the same
        // press does not validate a second time.
        if (actionId == 6 || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            val value = editable.toString().toInt()
            val binding = repeatHolder.binding
            val hourPicker = binding.hourPicker

            if (hourPicker.maxValue < value || value < hourPicker.minValue) {
                ActivityUtils2.showToast(view.context, view.context.getString(com.samsung.android.app.reminder.R.string.picker_value_out_of_range, hourPicker.minValue, hourPicker.maxValue))
                editable.clear()
                editable.append(hourPicker.value.toString())
            }
            hourPicker.setEditTextMode(false)
        }
        return false
    }
}
