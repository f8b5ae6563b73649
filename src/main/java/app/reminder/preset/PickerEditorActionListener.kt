/*
 * Handles the done or enter action on the number picker's text field. The typed number is checked
 * against the owner picker's range. A number outside that range triggers feedback and is replaced
 * with the picker's current value, and edit-text mode is then turned off.
 */
package app.reminder.preset

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.picker.widget.SeslNumberPicker
import app.text.locale.LocaleTextUtils
import wiggle.WiggleFeedback

/**
 * Checks the number typed into the number picker when the done or enter action is performed.
 */
class PickerEditorActionListener(val owner: RepeatPickerViewHolder) :
    OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val editable = textView.editableText
        if (!android.text.TextUtils.isEmpty(editable?.toString())) {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                // Other actions pass through untouched unless they are an Enter key-down event, so
                // an Enter key-up does nothing here.
                if (event == null || event.action != KeyEvent.ACTION_DOWN || event.keyCode != KeyEvent.KEYCODE_ENTER)
                    return false
            }
            val typedValue :Int = Integer.parseInt(editable.toString())
            val viewNumberPicker : SeslNumberPicker = owner.numberPicker
            if (viewNumberPicker.maxValue < typedValue || typedValue < viewNumberPicker.minValue) {
                // Wrong value, need to reset to the value of numberPicker
                WiggleFeedback.performFeedback(9, textView.context)
                editable!!.clear()
                editable.append(viewNumberPicker.value.toString())
            }
            viewNumberPicker.setEditTextMode(false)
        }
        // Returning false on every path also lets the view's default editor-action handling run.
        return false
    }
}
