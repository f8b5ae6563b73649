/*
 * Keeps the count field a number within the hour picker's bounds after every edit. Empty text
 * becomes the formatted minimum, text that will not parse counts as the minimum, and out-of-range
 * values are clamped. In-range text is rewritten in locale form. While the picker is in edit text
 * mode, the number is read back to switch the unit labels and redraw the subtitle through the
 * owning RepeatViewHolder.
 */
package app.reminder.preset

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.NumberFormat
import app.log2.ActivityUtils2

class PickerTextWatcher2(val holder: RepeatViewHolder, val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val binding = this.holder.binding
        val hourPicker = binding.hourPicker
        val minValue = hourPicker.minValue
        val maxValue = hourPicker.maxValue
        val text = s.toString()
        // The locale-formatted minimum, used only to refill an emptied field.
        val minValue2 = NumberFormat.getNumberInstance().format(minValue.toLong())

        var value: Int
        try {
            value = text.toInt()
        } catch (e: NumberFormatException) {
            // Empty text is refilled with the minimum and selected, so the next keystroke replaces
            // it. setText calls this watcher again, which is why this pass returns early.
            if (text.isEmpty()) {
                editText.setText(minValue2)
                editText.selectAll()
                return
            }
            // Non-empty text that is not a plain Int counts as the minimum; the in-range branch
            // below then rewrites the field to it.
            value = minValue
        }

        var finalValue = value
        // Example: with bounds 1..99, typing 150 gives finalValue 99 and typing 0 gives 1, both
        // with outOfRange true.
        val outOfRange = value < minValue || value > maxValue
        if (value < minValue) {
            finalValue = minValue
        }
        if (value > maxValue) {
            finalValue = maxValue
        }

        if (outOfRange) {
            // replace edits the Editable in place, which calls this watcher again with clamped
            // text that is now in range. The toast appears only if the field has focus.
            s.replace(0, s.length, finalValue.toString())
            if (editText.isFocused) {
                ActivityUtils2.showToast(holder.context, holder.context.getString(com.samsung.android.app.reminder.R.string.picker_value_out_of_range, minValue, maxValue))
            }
        } else {
            val formatted = NumberFormat.getNumberInstance().format(finalValue.toLong())
            // The text is rewritten only when it differs from the locale form, so the nested call
            // from setText changes nothing. The cursor is moved to the end.
            if (text.isNotEmpty() && text != formatted) {
                editText.setText(formatted)
                editText.setSelection(formatted.length)
            }
        }

        val picker = binding.hourPicker
        // The picker's value is the fallback when the edit field's text is not a plain integer.
        if (picker.isEditTextMode) {
            val hourEditText = picker.getEditText()
            if (hourEditText != null) {
                var minute = binding.hourPicker.value
                val editableText = hourEditText.text
                if (editableText != null) {
                    val parsed = editableText.toString().toIntOrNull()
                    if (parsed != null) {
                        minute = parsed
                    }
                }
                holder.setUnitDisplay(minute)
                // The minute picker's value is the unit index, which updateSubtitle uses as the
                // position into unitTypes.
                holder.updateSubtitle(minute, binding.minutePicker.value)
            }
        }
    }
}
