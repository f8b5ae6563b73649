/*
 * Keeps the number picker's text within range as the user types. Empty text is replaced with the
 * formatted minimum and selected. A value outside minValue..maxValue is clamped, with feedback if
 * the field is focused. An in-range value is rewritten in the locale's number format, with the
 * cursor placed at its end.
 */
package app.reminder.preset

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.NumberFormat
import wiggle.WiggleFeedback

class PickerTextWatcher(val owner: RepeatPickerViewHolder, private val editText: EditText) :
    TextWatcher {

    override fun afterTextChanged(editable: Editable) {
        val minValue = owner.numberPicker.minValue
        val maxValue = owner.numberPicker.maxValue
        val input = editable.toString()
        val defaultText = NumberFormat.getNumberInstance().format(minValue)

        val inputValue = input.toIntOrNull() ?: if (input.isEmpty()) {
            editText.setText(defaultText)
            editText.selectAll()
            return
        } else minValue

        val (validValue, needsClamp) = when {
            inputValue < minValue -> minValue to true
            inputValue > maxValue -> maxValue to true
            else -> inputValue to false
        }

        if (needsClamp) {
            // Replacing the Editable runs this watcher again; the clamped value is then in range,
            // so the second pass takes the else branch.
            editable.replace(0, editable.length, validValue.toString())
            if (editText.isFocused) {
                WiggleFeedback.performFeedback(9, owner.context)
            }
        } else {
            val formattedInput = NumberFormat.getNumberInstance().format(validValue)

            if (input.isNotEmpty() && input != formattedInput) {
                editText.setText(formattedInput)
                editText.setSelection(formattedInput.length)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
}
